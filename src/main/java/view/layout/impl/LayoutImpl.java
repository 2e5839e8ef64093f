/*
 * Class with no members; it adds nothing beyond Object.
 */
package view.layout.impl;

public class LayoutImpl {
}
