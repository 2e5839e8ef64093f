/*
 * Interface with no members, usable only as a marker type.
 */
package view.layout.api;

public interface Sizeable {
}
