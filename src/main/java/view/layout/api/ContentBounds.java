/*
 * Gives the four edges of an anchor's content area as ints.
 */
package view.layout.api;

public interface ContentBounds extends Anchor {
    int getContentLeft();

    int getContentRight();

    int getContentTop();

    int getContentBottom();
}
