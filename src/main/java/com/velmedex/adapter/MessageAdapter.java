/*
 * Shows a conversation list. Each holder renders one MessageItem's latest message, time, other
 * user's name, avatar and unread badge, and passes row taps to the BaseAdapter listener with the
 * last bound item. The message and the name pass through Config.decodeString before display.
 * Avatar loads are circle-cropped, and the ic_image drawable stands in when there is no user
 * detail or no picture.
 */
package com.velmedex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.Config;
import com.base.ui.base.BaseAdapter;
import com.base.utils.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velmedex.R;
import com.velmedex.apis.FolderNameUtils;
import com.velmedex.model.MessageItem;
import com.velmedex.model.OptionItem;

public class MessageAdapter extends BaseAdapter<MessageItem, MessageAdapter.ViewHolder> {

    public MessageAdapter(Context mContext) {
        super(mContext);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_conversation_item, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setMessageItem(getItemAt(position));
    }

    /**
     * Lookup by id is not supported; every id yields null.
     */
    @Override
    public MessageItem getItemById(long id) {
        return null;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        MessageItem item;
        @BindView(R.id.txtMessage)
        TextView mTxtMessage;

        @BindView(R.id.imgUser)
        ImageView mImgUser;

        @BindView(R.id.txtCount)
        TextView mTxtCount;


        @BindView(R.id.txtTime)
        TextView mTxtTime;

        @BindView(R.id.txtUserName)
        TextView mTxtUserName;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole row is the tap target.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClicked(v, item);

            }
        }

        /**
         * Every view is written again on each bind because holders are recycled between
         * conversations.
         */
        void setMessageItem(MessageItem item) {

            this.item = item;

            // Messages containing "###" are shown with the file placeholder text
            if (item.getLatestMessage().contains("###")) {
                mTxtMessage.setText(OptionItem.messageFileFinal);
            } else {
                mTxtMessage.setText(Config.decodeString(this.item.getLatestMessage()));
            }

            // Runs of spaces are collapsed to one before parsing, so a stored value with two
            // spaces between fields still fits the pattern. The parsed millis are then formatted
            // with the same pattern for display.
            long timestamp = TimeUtils.getLocalDateTime("MMM dd yyyy hh:mma", item.getLatestMessageDate().replaceAll(" +", " ")).getMillis();
            mTxtTime.setText(TimeUtils.formatDateTime("MMM dd yyyy hh:mma", timestamp));

            // There are three avatar cases: a remote picture with a placeholder while it loads, a
            // detail with an empty picture, and no detail at all. The last two both show the local
            // placeholder.
            if (item.getOtherUserDetail() != null) {

                if (this.item.getOtherUserDetail().getName() != null) {
                    mTxtUserName.setText(Config.decodeString(this.item.getOtherUserDetail().getName()));
                }


                if (!TextUtils.isEmpty(item.getOtherUserDetail().getPic())) {
                    // The remote path joins the customer folder, the other user's vendor id and
                    // the picture name.
                    String pic = "https://www.media.example/Services//" + FolderNameUtils.FOLDER_CUSTOMER + "/" + item.getOtherUserDetail().getVendorId() + "/" + item.getOtherUserDetail().getPic();

                    Glide.with(mImgUser.getContext())
                            .load(pic)
                            .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.ic_image))
                            .into(mImgUser);

                } else {
                    Glide.with(mImgUser.getContext())
                            .load(R.drawable.ic_image)
                            .apply(RequestOptions.circleCropTransform())
                            .into(mImgUser);
                }
            } else {
                Glide.with(mImgUser.getContext())
                        .load(R.drawable.ic_image)
                        .apply(RequestOptions.circleCropTransform())
                        .into(mImgUser);
            }


            // The count is a string. Exactly "0" hides the badge; any other value, even an empty
            // one, is shown as it is.
            if (!this.item.getCount().equalsIgnoreCase("0")) {
                mTxtCount.setVisibility(View.VISIBLE);
                mTxtCount.setText(this.item.getCount());
            } else {
                mTxtCount.setVisibility(View.GONE);
            }

        }

    }
}
