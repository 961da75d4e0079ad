/*
 * Renders an intro sequence in which each item is either styled HTML text or, when its text is
 * "option", a pair of swipe buttons. setItem applies the item's font, size, colour and alignment
 * on every bind. Each holder subscribes once to its swipe buttons' completion streams, which
 * report to the BaseAdapter listener. The first "no" swipe anywhere in the adapter is reported;
 * any later one finishes the activity stack instead.
 */
package com.velmedex.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.Config;
import com.base.ui.base.BaseAdapter;
import com.velmedex.R;
import com.velmedex.model.IntroItem;
import com.velmedex.model.OptionItem;
import com.velmedex.ui.widge.SwipeButtonNo;
import com.velmedex.ui.widge.SwipeButtonYes;
import com.velmedex.viewmodel.GeneralOptionViewModel;

import rx.functions.Action1;

public class IntroAdapter extends BaseAdapter<IntroItem, IntroAdapter.IntroVH> {
    private GeneralOptionViewModel generalOptionVm;
    /**
     * Held by the adapter rather than by each row, so the first "no" swipe on any row switches
     * every row to the finishing behaviour. Nothing in this class sets it back.
     */
    private boolean isNoClicked;
    public static final int SLIDE_OUT_DURATION = 333;

    public IntroAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public IntroVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IntroVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_intro, parent, false));
    }

    @Override
    public void onBindViewHolder(IntroVH holder, int position) {
        holder.setItem(getItemAt(position));

    }

    @Override
    public IntroItem getItemById(long id) {
        return null;
    }

    class IntroVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.textView)
        TextView txtView;
        @BindView(R.id.button)
        LinearLayout mLayoutButton;
        @BindView(R.id.button_yes)
        LinearLayout layoutYes;
        @BindView(R.id.swipeYes)
        SwipeButtonYes btnSwipeYes;
        @BindView(R.id.swipeNo)
        SwipeButtonNo btnSwipeNO;
        IntroItem item;
        /**
         * Captured from the layout before any bind changes it, so text rows can restore it after a
         * recycled holder showed a centred help row.
         */
        int defaultGravity;

        IntroVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
            defaultGravity = txtView.getGravity();
            // The subscriptions last as long as the holder, and each callback reads item when the
            // swipe completes, so it reports whatever item was bound last.
            btnSwipeYes.getCompleteObservable().subscribe(new Action1<Void>() {
                @Override
                public void call(Void e) {
                    listener.onItemClicked(btnSwipeYes, item);
                }
            });
            btnSwipeNO.getCompleteObservable().subscribe(new Action1<Void>() {
                @Override
                public void call(Void e) {
                    // First "no" swipe is reported to the listener; a second one closes the app
                    if (!isNoClicked) {

                        isNoClicked = true;
                        listener.onItemClicked(btnSwipeNO, item);
                    } else {

                        // This cast requires the button's context to be an AppCompatActivity.
                        // finishAffinity then finishes this activity and those below it in the
                        // task that share its affinity.
                        AppCompatActivity activity = (AppCompatActivity) btnSwipeNO.getContext();
                        activity.finishAffinity();
                    }
                }
            });
        }

        void setItem(IntroItem item) {
            this.item = item;

            // On Android N and later the flags overload is used, with legacy mode. The "_help"
            // marker is removed only from the displayed text; the check further down still sees it
            // in the raw text.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                txtView.setText(Html.fromHtml(item.getText().replace("_help", ""), Html.FROM_HTML_MODE_LEGACY));
            } else {
                txtView.setText(Html.fromHtml(item.getText().replace("_help", "")));
            }

            // The font is loaded from assets on every bind; getFont must name an existing asset,
            // or createFromAsset throws.
            Typeface typeface = Typeface.createFromAsset(txtView.getContext().getAssets(), item.getFont());
            txtView.setTextSize(Float.valueOf(item.getFontSize()));
            txtView.setTypeface(typeface);

            // Only text equal to "option", in any case, turns the row into buttons. The hidden
            // text view still receives the font, size and colour set in this method.
            if (item.getText().equalsIgnoreCase("option")) {
                mLayoutButton.setVisibility(View.VISIBLE);
                txtView.setVisibility(View.GONE);
                // Each label is a prefix from OptionItem, a space, and the yes or no word in lower
                // case.
                btnSwipeYes.setText(OptionItem.swipeRightToFinal + " " + OptionItem.yesFinal.toLowerCase());
                btnSwipeNO.setText(OptionItem.swipeLeftToFinal + " " + OptionItem.noFinal.toLowerCase());

                btnSwipeYes.setTypeFace(typeface);
                btnSwipeNO.setTypeFace(typeface);
                btnSwipeYes.getTextView().setGravity(Gravity.CENTER);
                btnSwipeNO.getTextView().setGravity(Gravity.CENTER);

            } else {
                txtView.setVisibility(View.VISIBLE);
                mLayoutButton.setVisibility(View.GONE);
            }
            // Help rows are centred and italic. setTypeface(null, ITALIC) swaps the asset font for
            // the default family. The next bind restores the asset font through the earlier
            // setTypeface call, so that call must stay ahead of this block.
            if (item.getText().contains("_help")) {
                txtView.setGravity(Gravity.CENTER);
                txtView.setTypeface(null, Typeface.ITALIC);
            } else {
                txtView.setGravity(defaultGravity);
            }
            // The colour is resolved through Config from the item's colour code on every bind.
            txtView.setTextColor(Config.getResourceColor(txtView.getContext(), item.getColorCode()));
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClicked(v, item);
            }

        }
    }
}
