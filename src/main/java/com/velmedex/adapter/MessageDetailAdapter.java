/*
 * Shows a conversation as a list of chat bubbles, one row per message. The right-hand bubble is
 * used when the current user sent the message, and the left-hand one otherwise. The adapter
 * inflates the row and hands each position's item to the holder, whose setItem fills one side:
 * decoded sender name and text, a reformatted timestamp, a round avatar and, for messages with an
 * image file, an attached picture. Both sides live in one row layout, so every bind hides the
 * unused side. Taps on either attached image go to the adapter's listener together with the row's
 * current item.
 */
package com.velmedex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.velmedex.model.ConversationItem;

public class MessageDetailAdapter extends BaseAdapter<ConversationItem, MessageDetailAdapter.IntroVH> {
    public MessageDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public IntroVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attach lets the RecyclerView add the row itself. The parent only
        // supplies layout parameters.
        return new IntroVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_message_details, parent, false));
    }

    public void onBindViewHolder(IntroVH holder, int position) {
        // The holder keeps the item it was last bound to, so a click reports the message the row
        // shows now, not the one it showed when it was created.
        holder.setItem(getItemAt(position));
    }

    @Override
    public ConversationItem getItemById(long id) {
        // Returns null for every id, so items can't be looked up by id through this adapter.
        return null;
    }


    class IntroVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Item from the most recent setItem call, read by onClick.
         */
        ConversationItem item;

        @BindView(R.id.txtName)
        TextView nameLeft;
        @BindView(R.id.txtMsgBody)
        TextView textLeft;
        @BindView(R.id.txtNameRight)
        TextView nameRight;
        @BindView(R.id.txtMsgBodyRight)
        TextView textRight;

        @BindView(R.id.txtTimeRight)
        TextView mTxtTimeRight;

        @BindView(R.id.txtTimeLeft)
        TextView mTxtTimeLeft;

        @BindView(R.id.innerLayoutLeft)
        RelativeLayout mRlChatLeft;
        @BindView(R.id.innerLayoutRight)
        RelativeLayout mRlChatRight;
        @BindView(R.id.imageSender)
        ImageView mSenderPic;

        @BindView(R.id.imageReceiver)
        ImageView mReceiverPic;

        @BindView(R.id.imageViewLayoutleft)
        RelativeLayout mLayoutLeft;

        @BindView(R.id.imageViewLayoutRight)
        RelativeLayout mLayoutRight;

        @BindView(R.id.imageViewleft)
        ImageView mImageLeft;
        @BindView(R.id.imageViewRight)
        ImageView mImageRight;

        IntroVH(View view) {
            super(view);
            // Must run before the listeners below. It fills the view fields through the matching
            // _ViewBinding class, and they would otherwise be null.
            ButterKnife.bind(this, view);
            // Only the attached-image views react to taps. Bubble text and avatars don't report
            // clicks.
            mImageLeft.setOnClickListener(this);
            mImageRight.setOnClickListener(this);
        }

        void setItem(ConversationItem item) {
            this.item = item;
            // Holders are recycled between sent and received rows, so each branch sets both
            // bubbles' visibility instead of trusting the previous state.
            if (item.isAmISender()) {

                // Fallback avatar used when the sender has no picture name.
                Integer defaultPIc = R.drawable.ic_image;
                mRlChatRight.setVisibility(View.VISIBLE);
                mRlChatLeft.setVisibility(View.GONE);
                nameRight.setText(Config.decodeString(item.getSenderName()));
                textRight.setText(Config.decodeString(item.getMessage()));
                // Runs of spaces in the raw date are collapsed to one before parsing, so a value
                // with extra spaces between date and time still fits the twelve-hour pattern. The
                // date is then shown with an abbreviated month and no space before AM/PM. A null
                // message date throws here.
                long endTime = TimeUtils.getLocalDateTime("MM/dd/yyyy hh:mm:ss a", item.getMessageDate().replaceAll(" +", " ")).getMillis();
                String dd = TimeUtils.formatDateTime("MMM dd yyyy hh:mma", endTime);
                mTxtTimeRight.setText(dd);

                // The attachment area is hidden first and shown only when the message carries a
                // file, so a recycled row never keeps an earlier message's attachment area.
                mLayoutRight.setVisibility(View.GONE);
                // The avatar path is built from the vendor folder, the sender id and the picture
                // name. The received branch uses the customer folder instead.
                if (item.getSenderPic() != null && !TextUtils.isEmpty(item.getSenderPic())) {
                    String imgPath = "https://www.app.example/Services//" + FolderNameUtils.FOLDER_VENDOR + "/"
                            + item.getSenderId() + "/" + item.getSenderPic();
                    Glide.with(mImageRight.getContext()).load(imgPath).apply(RequestOptions.circleCropTransform()).into(mSenderPic);

                } else {
                    // The default drawable is loaded rather than skipping the load, so it replaces
                    // any avatar left over from a recycled row.
                    Glide.with(mImageRight.getContext()).load(defaultPIc).apply(RequestOptions.circleCropTransform()).into(mSenderPic);

                }
                if (!TextUtils.isEmpty(item.getMessageFile())) {
                    mLayoutRight.setVisibility(View.VISIBLE);
                    // Cancels any pending or finished load into this view, so an image from an
                    // earlier bound row can't appear after rebinding.
                    Glide.with(mImageRight.getContext()).clear(mImageRight);
                    String filepath = "";
                    // Only file types containing jpg, jpeg or png get an image load. Any other
                    // attachment leaves the area visible but empty after the clear above.
                    if (item.getFileType().contains("jpg") || item.getFileType().contains("jpeg") | item.getFileType().contains("png")) {

                        filepath = "https://www.app.example/Services//" + FolderNameUtils.FOLDER_CONVERSATION + "/"
                                + item.getMessageFile();
                        Glide.with(mImageRight.getContext()).load(filepath).into(mImageRight);
                    }

                }


            } else {

                // Same steps as the sent branch, mirrored onto the left bubble and the receiver
                // avatar view.
                Integer defaultPIc = R.drawable.ic_image;
                mRlChatRight.setVisibility(View.GONE);
                mRlChatLeft.setVisibility(View.VISIBLE);
                nameLeft.setText(Config.decodeString(item.getSenderName()));
                textLeft.setText(Config.decodeString(item.getMessage()));
                long endTime = TimeUtils.getLocalDateTime("MM/dd/yyyy hh:mm:ss a", item.getMessageDate().replaceAll(" +", " ")).getMillis();
                String dd = TimeUtils.formatDateTime("MMM dd yyyy hh:mma", endTime);
                mTxtTimeLeft.setText(dd);
                mLayoutLeft.setVisibility(View.GONE);

                if (item.getSenderPic() != null && !TextUtils.isEmpty(item.getSenderPic())) {
                    String imgPath = "https://www.app.example/Services//" + FolderNameUtils.FOLDER_CUSTOMER + "/"
                            + item.getSenderId() + "/" + item.getSenderPic();
                    Glide.with(mImageLeft.getContext()).load(imgPath).apply(RequestOptions.circleCropTransform()).into(mReceiverPic);

                } else {
                    Glide.with(mImageLeft.getContext()).load(defaultPIc).apply(RequestOptions.circleCropTransform()).into(mReceiverPic);

                }
                if (!TextUtils.isEmpty(item.getMessageFile())) {
                    mLayoutLeft.setVisibility(View.VISIBLE);
                    Glide.with(mImageLeft.getContext()).clear(mImageLeft);
                    String filepath = "";
                    if (item.getFileType().contains("jpg") || item.getFileType().contains("jpeg") | item.getFileType().contains("png")) {
                        filepath = "https://www.app.example/Services//" + FolderNameUtils.FOLDER_CONVERSATION + "/"
                                + item.getMessageFile();
                        Glide.with(mImageLeft.getContext()).load(filepath).into(mImageLeft);
                    }

                }
            }

        }

        @Override
        public void onClick(View view) {
            // A tap does nothing unless the adapter's listener is set.
            if (listener != null) listener.onItemClicked(view, item);
        }
    }
}
