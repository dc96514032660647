/*
 * Shows a list of refund credit cards in a RecyclerView and reports taps to a CardListener. One
 * card is marked as the clawback card with a visible, checked radio button. setCreditCardList
 * picks that row from the first card whose mIsClawback is set, and onBindViewHolder compares each
 * row with that position. The adapter never moves the mark itself: a tap on another row's account
 * name only asks the listener, and the mark changes only when setCreditCardList runs again.
 */
package com.dranotix.presencesdk.resale;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.util.TypeFaceUtil;

import java.util.ArrayList;
import java.util.List;

public class TmxAddRefundCreditCardAdapter extends RecyclerView.Adapter<TmxAddRefundCreditCardAdapter.CardHolder> {

    /**
     * Row holding the clawback mark. It starts at 0 and keeps its old value when a new list has no
     * clawback card.
     */
    private int checkedPosition;
    private List<TmxResalePostingPolicyHostResponseBody.HostPostingPolicy.CreditCard> creditCardList;
    private CardListener cardListener;

    TmxAddRefundCreditCardAdapter(List<TmxResalePostingPolicyHostResponseBody.HostPostingPolicy.CreditCard> list, CardListener cardListener) {
        this.cardListener = cardListener;
        setCreditCardList(list);
    }

    /**
     * The list must be non-null because the loop walks it; only getItemCount tolerates a null
     * list. Only the first clawback card counts, and its row is found through indexOf.
     */
    void setCreditCardList(List<TmxResalePostingPolicyHostResponseBody.HostPostingPolicy.CreditCard> creditCardList) {
        this.creditCardList = creditCardList;
        // check card set as clawback
        for (TmxResalePostingPolicyHostResponseBody.HostPostingPolicy.CreditCard creditCard : creditCardList) {
            if (creditCard.mIsClawback) {
                checkedPosition = creditCardList.indexOf(creditCard);
                break;
            }
        }
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.presence_sdk_refund_card_item, parent, false);
        return new CardHolder(view);
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        TmxResalePostingPolicyHostResponseBody.HostPostingPolicy.CreditCard creditCard = creditCardList.get(position);
        holder.clawback.setChecked(position == checkedPosition);
        // Unmarked rows use INVISIBLE rather than GONE, so the radio button keeps its space and
        // the text lines up across rows.
        holder.clawback.setVisibility(position == checkedPosition ? View.VISIBLE : View.INVISIBLE);
        // Both parts are needed. For example, type VISA with last four 1234 shows VISA***1234,
        // while a missing type or last four shows an empty label.
        if ((TextUtils.isEmpty(creditCard.mType) || TextUtils.isEmpty(creditCard.mLastFour))) {
            holder.lastDigits.setText("");
        } else {
            holder.lastDigits.setText(String.format("%s***%s", creditCard.mType, creditCard.mLastFour));
        }
    }

    @Override
    public int getItemCount() {
        if (creditCardList == null) {
            return 0;
        }
        return creditCardList.size();
    }

    class CardHolder extends RecyclerView.ViewHolder {

        AppCompatRadioButton clawback;
        AppCompatTextView lastDigits;
        AppCompatTextView accountName;

        CardHolder(View itemView) {
            super(itemView);
            clawback = itemView.findViewById(R.id.presence_sdk_rb_clawback);
            lastDigits = itemView.findViewById(R.id.presence_sdk_tv_refund_account_last_digits);
            accountName = itemView.findViewById(R.id.presence_sdk_tv_refund_account_name);
            accountName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the row that is already marked does nothing. NO_POSITION is skipped
                    // because the holder may not be bound to a row during a layout change.
                    if (checkedPosition != getAdapterPosition()) {
                        if (cardListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                            cardListener.onClawbackChanged(creditCardList.get(getAdapterPosition()));
                        }
                    }
                }
            });
            lastDigits.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cardListener != null) {
                        // Reports the card at the holder's current adapter position, whether or
                        // not that row is marked.
                        cardListener.onCardClicked(creditCardList.get(getAdapterPosition()));
                    }
                }
            });

            // Applies the SDK's typeface helper to all three row views in one call.
            List<View> viewList = new ArrayList<>();
            viewList.add(clawback);
            viewList.add(lastDigits);
            viewList.add(accountName);
            TypeFaceUtil.setTypeFace(viewList);
        }
    }

    interface CardListener {

        void onClawbackChanged(TmxResalePostingPolicyHostResponseBody.HostPostingPolicy.CreditCard creditCard);

        void onCardClicked(TmxResalePostingPolicyHostResponseBody.HostPostingPolicy.CreditCard creditCard);
    }
}
