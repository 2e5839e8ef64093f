/*
 * Empty abstract base type; it declares no fields or methods.
 */
package view.layout.api;

public abstract class LayoutNode {
}
