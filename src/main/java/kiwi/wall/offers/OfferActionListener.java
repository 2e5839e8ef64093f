/*
 * Lets the adapter hand an offer's link to its host, which opens it outside the list.
 */
package kiwi.wall.offers;

public interface OfferActionListener {

    void openUrlExternally(String link);
}
