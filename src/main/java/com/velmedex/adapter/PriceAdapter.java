/*
 * Lists PriceItems as two row kinds: a single question with one answer field, or an event row with
 * a switch and one answer field per EventPrice. PriceField is the shared unit: it watches its
 * EditText and writes each edit straight into the model object it is bound to. The caller
 * therefore reads the answers back from the same items it passed in. addAll sets isEventMandatory
 * from the saved prices, and the switch then changes it.
 */
package com.velmedex.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.Config;
import com.base.ui.base.BaseAdapter;
import com.velmedex.R;
import com.velmedex.model.EnterPriceLabelItem;
import com.velmedex.model.EventPrice;
import com.velmedex.model.PriceItem;
import com.velmedex.model.VendorType;

import java.util.Collection;

/**
 * Price questions of the chosen categories. A row with an item asks one question; a
 * VIEW_TYPE_EVENT row holds a category's per-event prices behind a toggle that sets
 * isEventMandatory. Answers are written back into the items as they are typed. Read-only when
 * canBeChanged is false.
 */
public class PriceAdapter extends BaseAdapter<PriceItem, RecyclerView.ViewHolder> {

    /**
     * Read only when views are created, where it enables or disables each answer field and switch.
     */
    private final boolean canBeChanged;
    /**
     * May be null; event rows then show an empty switch label.
     */
    private EnterPriceLabelItem priceItem;

    public PriceAdapter(Context context) {
        this(context, true);
    }

    public PriceAdapter(Context context, boolean canBeChanged) {
        super(context);
        this.canBeChanged = canBeChanged;
    }

    /**
     * Screen labels; the toggle of the event rows shows getToggle().
     */
    public void setPriceItem(EnterPriceLabelItem priceItem) {
        this.priceItem = priceItem;
        // Rebinds every row so event rows already on screen pick up the new toggle text.
        notifyDataSetChanged();
    }

    /**
     * Event rows that already hold a saved price start with the toggle on.
     */
    @Override
    public void addAll(Collection<? extends PriceItem> collection, boolean notify) {
        for (PriceItem item : collection) {
            // An event row starts switched on when any of its prices is not exactly "0"; a null
            // value also counts, because "0".equals(null) is false. With values "0" and "25" the
            // flag is set at the second one. With all "0" the flag is left as the item already had
            // it, not cleared.
            if (item.getViewType() == PriceItem.VIEW_TYPE_EVENT) {
                for (EventPrice eventPrice : item.getArrEvent()) {
                    if (!"0".equals(eventPrice.getValue())) {
                        item.setEventMandatory(true);
                        break;
                    }
                }
            }
        }
        super.addAll(collection, notify);
    }

    @Override
    public PriceItem getItemById(long id) {
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own view type picks the holder: VIEW_TYPE_EVENT gets EventVH, and any other
        // value gets QuestionVH.
        return getItemAt(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == PriceItem.VIEW_TYPE_EVENT) {
            return new EventVH(inflater.inflate(R.layout.adapter_price_event, parent, false));
        }
        return new QuestionVH(inflater.inflate(R.layout.adapter_price, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class, which onCreateViewHolder chose from the same view type.
        if (holder instanceof EventVH) {
            ((EventVH) holder).setItem(getItemAt(position));
        } else {
            ((QuestionVH) holder).setItem(getItemAt(position));
        }
    }

    /**
     * Null or empty text clears and hides the view, so a heading with no text takes no space;
     * other text goes through Config.setHtmlText.
     */
    private static void setText(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setText("");
            textView.setVisibility(View.GONE);
        } else {
            Config.setHtmlText(textView, text);
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One adapter_price view: optional heading, question and answer field. The answer goes to the
     * bound VendorType or EventPrice on every change; an empty field stores null ("0").
     */
    private class PriceField implements TextWatcher {
        final View view;
        final TextView txtMainTitle;
        final TextView txtTitle;
        final EditText edtValue;
        /**
         * The callers set at most one of vendorType and eventPrice; both are null while bind
         * replaces the text.
         */
        VendorType vendorType;
        EventPrice eventPrice;

        PriceField(View view) {
            this.view = view;
            txtMainTitle = view.findViewById(R.id.txt_main_title);
            txtTitle = view.findViewById(R.id.txt_title);
            edtValue = view.findViewById(R.id.edt_value);
            edtValue.setEnabled(canBeChanged);
            // Added once for the view's lifetime; bind only swaps the targets this watcher writes
            // to.
            edtValue.addTextChangedListener(this);
        }

        void bind(String mainTitle, String title, String placeHolder, String value, VendorType vendorType, EventPrice eventPrice) {
            // Unbound while the text is replaced, so the old item keeps its answer.
            this.vendorType = null;
            this.eventPrice = null;
            setText(txtMainTitle, mainTitle);
            setText(txtTitle, title);
            edtValue.setHint(placeHolder);
            // A stored "0" shows as an empty field so the hint appears; "150" shows as "150".
            edtValue.setText("0".equals(value) ? "" : value);
            // Targets are set only after setText, so the watcher call fired by setText found both
            // null and wrote nothing.
            this.vendorType = vendorType;
            this.eventPrice = eventPrice;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Stores the text exactly as typed, with no numeric check, so "12.5" is stored as
            // "12.5".
            String value = s.length() == 0 ? null : s.toString();
            if (vendorType != null) {
                vendorType.setValue(value);
            }
            if (eventPrice != null) {
                eventPrice.setValue(value);
            }
        }
    }

    class QuestionVH extends RecyclerView.ViewHolder {
        final PriceField field;

        QuestionVH(View itemView) {
            super(itemView);
            field = new PriceField(itemView);
        }

        void setItem(PriceItem item) {
            VendorType vendorType = item.getItem();
            // Main title comes from the PriceItem; title, placeholder and value come from its
            // VendorType, which must be non-null for a question row.
            field.bind(item.getMainTitle(), vendorType.getTitle(), vendorType.getPlaceHolder(),
                    vendorType.getValue(), vendorType, null);
        }
    }

    class EventVH extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener {
        final Switch switchEvent;
        final LinearLayout layoutEventPrice;
        PriceItem item;

        EventVH(View itemView) {
            super(itemView);
            switchEvent = itemView.findViewById(R.id.switch_event);
            layoutEventPrice = itemView.findViewById(R.id.layout_event_price);
            switchEvent.setEnabled(canBeChanged);
            switchEvent.setOnCheckedChangeListener(this);
        }

        void setItem(PriceItem item) {
            // Cleared first because setChecked below fires onCheckedChanged, which would otherwise
            // write the old flag into the previously bound item.
            this.item = null;
            switchEvent.setText(priceItem != null && priceItem.getToggle() != null ? priceItem.getToggle() : "");
            switchEvent.setChecked(item.isEventMandatory());
            // Price fields are shown only while the flag is on; hidden fields keep their values.
            layoutEventPrice.setVisibility(item.isEventMandatory() ? View.VISIBLE : View.GONE);

            // One field per event price; views are reused when the row is recycled.
            int count = item.getArrEvent().size();
            // Removes extra fields left from a larger item. A recycled row with 4 fields bound to
            // an item with 2 prices drops children 3 and 2, then rebinds children 0 and 1.
            while (layoutEventPrice.getChildCount() > count) {
                layoutEventPrice.removeViewAt(layoutEventPrice.getChildCount() - 1);
            }
            LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
            for (int i = 0; i < count; i++) {
                PriceField field;
                if (i < layoutEventPrice.getChildCount()) {
                    // Each child added below carries its PriceField as its tag, so a reused child
                    // can be cast back to its field.
                    field = (PriceField) layoutEventPrice.getChildAt(i).getTag();
                } else {
                    // Inflated without attaching, then added by addView, so the new view is added
                    // to the layout once.
                    field = new PriceField(inflater.inflate(R.layout.adapter_price, layoutEventPrice, false));
                    field.view.setTag(field);
                    layoutEventPrice.addView(field.view);
                }
                EventPrice eventPrice = item.getArrEvent().get(i);
                field.bind(eventPrice.getTitleEvent(), eventPrice.getTitle(), eventPrice.getPlaceHolder(),
                        eventPrice.getValue(), null, eventPrice);
            }
            // Set last so that only the user's later toggles reach onCheckedChanged.
            this.item = item;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (item != null) {
                // The flag is kept in the item, so it survives recycling and is read again by
                // setItem and by whoever saves the items.
                item.setEventMandatory(isChecked);
                layoutEventPrice.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        }
    }
}
