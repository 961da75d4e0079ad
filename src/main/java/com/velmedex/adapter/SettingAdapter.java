/*
 * Lists SettingItem rows, each with a title and either a forward arrow or, for the item with id
 * 15, an on/off toggle backed by a stored boolean preference. Row clicks go to the base adapter's
 * listener with the bound item, while toggle clicks write the preference directly.
 */
package com.velmedex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.ui.base.BaseAdapter;
import com.base.utils.PrefUtils;
import com.velmedex.R;
import com.velmedex.model.SettingItem;

public class SettingAdapter extends BaseAdapter<SettingItem, SettingAdapter.IntroVH> {
    public SettingAdapter(Context context) {
        super(context);
    }

    @Override
    public SettingItem getItemById(long id) {
        // Always returns null, so lookup by id yields nothing here.
        return null;
    }

    @Override
    public IntroVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IntroVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_setting, parent, false));
    }

    @Override
    public void onBindViewHolder(IntroVH holder, int position) {
        holder.setItem(getItemAt(position));
    }

    class IntroVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.txt_title)
        TextView txtSetting;
        @BindView(R.id.toggle)
        ToggleButton toggle;
        @BindView(R.id.next)
        ImageView imgNext;

        SettingItem item;

        IntroVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        void setItem(SettingItem item) {
            this.item = item;

            // A title that contains a colon shows only the text before the first colon, for
            // example "Language:en" shows "Language".
            if (item.getTitle().contains(":"))
                txtSetting.setText(item.getTitle().split(":")[0]);
            else
                txtSetting.setText(item.getTitle());
            // The defaults are reset on every bind because holders are recycled. Without this, a
            // holder reused from the toggle row would still show its toggle.
            toggle.setVisibility(View.GONE);
            imgNext.setVisibility(View.VISIBLE);

            // Setting 15 is the touch ID switch
            if (this.item.getId() == 15) {
                toggle.setVisibility(View.VISIBLE);
                imgNext.setVisibility(View.GONE);
                // The checked state is reloaded from the preference on each bind, and it is false
                // when the key has never been written.
                if (PrefUtils.getPrefBoolean(toggle.getContext(), "pref_is_touch_id_Enabled", false)) {
                    toggle.setChecked(true);
                } else {
                    toggle.setChecked(false);
                }
            }

            // The listener is attached on every row but only the id 15 row shows the toggle. It
            // saves the toggle's new checked state under the same key read above, so the next bind
            // shows that state.
            toggle.setOnClickListener(view -> {
                PrefUtils.setPrefBoolean(toggle.getContext(), "pref_is_touch_id_Enabled", toggle.isChecked());
            });
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClicked(v, item);
            }
        }
    }
}
