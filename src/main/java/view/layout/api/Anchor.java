/*
 * Marker interface with no members; ContentBounds extends it.
 */
package view.layout.api;

public interface Anchor {

}
