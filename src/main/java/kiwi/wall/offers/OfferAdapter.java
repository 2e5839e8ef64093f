/*
 * Shows offers in a RecyclerView and drives paging: each bind fills a row from the shared offers
 * list, and binding one of the last three rows asks the client singleton for the next page. Taps
 * travel from a row's action button through a weakly held item listener back to the adapter, which
 * marks the offer clicked and passes its link on. The host fills offers and amountTemplate and
 * must notify the adapter itself.
 */
package kiwi.wall.offers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kiwiwall.sdk.R;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

public class OfferAdapter extends RecyclerView.Adapter {

    /**
     * The host sets this to the client's currency template, e.g. "{$AMOUNT} pts"; each bind swaps
     * in the offer's amount.
     */
    public String amountTemplate = null;
    public final List<Offer> offers = new LinkedList<>();
    public final OfferActionListener actionListener;

    public OfferAdapter(OfferActionListener listener) {
        super();
        this.actionListener = listener;
    }

	@Override
	public int getItemCount() {
		return offers.size();
	}

	/**
	 * Held strongly here because each view holder keeps only a weak reference to it.
	 */
	public final OfferViewHolder.ItemClickListener itemClickListener = new OfferViewHolder.ItemClickListener() {
        public void onItemClicked(int position) {
            // The position comes from getAdapterPosition and is -1 while the row is being removed
            // or laid out again; such a tap is dropped.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            Offer offer = OfferAdapter.this.offers.get(position);
            // Marking the offer makes later binds of this row keep the clicked background that the
            // holder has already applied.
            offer.clicked = true;
            if (OfferAdapter.this.actionListener != null) {
                OfferAdapter.this.actionListener.openUrlExternally(offer.link);
            }
        }
    };

	@Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.kiwi_item_offer, parent, false);
		return new OfferViewHolder(v, itemClickListener);
	}

	@Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		OfferViewHolder vh = (OfferViewHolder) holder;
		Offer offer = offers.get(position);
        String amountTemplate = this.amountTemplate;
        ImageView logoView = vh.logoView;
		// The logo value replaces the placeholder after the site address and offers image path, so
		// a logo of "a.png" loads from that path ending "/img/offers/a.png"; the placeholder
		// drawable shows until it arrives.
		Picasso.with(logoView.getContext()).load((WallClient.siteUrl + "/img/offers/{$LOGO}").replace("{$LOGO}", offer.logoUrl)).placeholder(R.drawable.kiwi_placegolder).into(logoView);
		vh.bindText(vh.titleView, offer.name);
		vh.bindText(vh.descriptionView, offer.instructions);
		vh.bindText(vh.categoryView, offer.category);
		vh.bindText(vh.titleView, offer.name);
        // With template "{$AMOUNT} pts" and amount "50.0", the button reads "50.0 pts".
        amountTemplate = amountTemplate.replace("{$AMOUNT}", offer.amount);
		vh.bindText(vh.actionView, amountTemplate);
		// Rows are recycled, so the background must be set both ways, or a reused row would keep
		// another offer's state.
		if (offer.clicked) {
            vh.actionView.setBackgroundResource(R.drawable.kiwi_action_button_clicked);
        } else {
            vh.actionView.setBackgroundResource(R.drawable.kiwi_action_button_default);
        }
		// close to the end of the list: request the next page
		if (getItemCount() - 3 <= position && actionListener != null) {
            // With 20 offers, binding position 17, 18 or 19 triggers this; the client ignores
            // repeats while a request is in flight, and a null next page ends paging.
            WallClient client = WallClient.getInstance();
            if (client.nextPageUrl != null) {
                client.requestOffers(client.nextPageUrl);
            }
        }
	}

	public static class OfferViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		public final ImageView logoView;
		public final TextView titleView;
		public final TextView descriptionView;
		public final TextView categoryView;
		public final TextView actionView;
        public final WeakReference<ItemClickListener> listenerRef;

		public OfferViewHolder(View itemView, ItemClickListener listener) {
			super(itemView);
			logoView = itemView.findViewById(R.id.kiwi_item_logo);
			titleView = itemView.findViewById(R.id.kiwi_item_title);
			descriptionView = itemView.findViewById(R.id.kiwi_item_description);
			categoryView = itemView.findViewById(R.id.kiwi_item_category);
			actionView = itemView.findViewById(R.id.kiwi_item_action);
			actionView.setOnClickListener(this);
			listenerRef = new WeakReference<>(listener);
		}

		/**
		 * Null, empty or whitespace-only text hides the view with GONE so it takes no space;
		 * otherwise the text is shown.
		 */
		public void bindText(TextView view, final String textLine) {
            if (textLine != null && textLine.trim().length() != 0) {
                view.setText(textLine);
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
		}

        public void onClick(View v) {
            actionView.setBackgroundResource(R.drawable.kiwi_action_button_clicked);
            if (listenerRef.get() != null) {
                listenerRef.get().onItemClicked(getAdapterPosition());
            }
        }

        public interface ItemClickListener {
            void onItemClicked(int position);
        }
    }
}
