/*
 * Receives each result of an offers load: the running list, the latest batch, the amount template
 * and an error code.
 */
package kiwi.wall.offers;

import java.util.List;

public interface OffersCallback {

	void onOffersLoaded(List<Offer> totalOffers, List<Offer> newOffers, String currency, int errorCode);
}
