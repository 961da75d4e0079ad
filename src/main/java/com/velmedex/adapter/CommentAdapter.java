/*
 * Shows a list of CommentsItem entries as a chat thread in a RecyclerView, with each row inflated
 * from adapter_message_details. onCreateViewHolder builds an IntroVH, which binds its views
 * through ButterKnife, and onBindViewHolder passes the item at that position to IntroVH.setItem.
 * setItem uses the right-hand bubble for comments the current user sent and the left-hand bubble
 * for all others. It fills in name, text and time, then loads a circular avatar with Glide. Taps
 * on either attachment image go to the adapter's listener together with the bound item.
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
import com.base.utils.PrefUtils;
import com.base.utils.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velmedex.R;
import com.velmedex.apis.FolderNameUtils;
import com.velmedex.model.CommentsItem;

public class CommentAdapter extends BaseAdapter<CommentsItem, CommentAdapter.IntroVH> {

    public CommentAdapter(Context context) {
        super(context);
    }

    @Override
    public IntroVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_message_details, parent, false);
        return new IntroVH(view);
    }

    @Override
    public void onBindViewHolder(IntroVH holder, int position) {
        holder.setItem(getItemAt(position));
    }

    @Override
    public CommentsItem getItemById(long id) {
        return null;
    }

    /**
     * One row that RecyclerView reuses for many comments, so setItem sets both sides' visibility
     * on every bind; otherwise a recycled row could keep showing the side from its previous
     * comment.
     */
    class IntroVH extends RecyclerView.ViewHolder implements View.OnClickListener {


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
        /**
         * The comment last passed to setItem, which is handed to the listener on click; it is null
         * until the first bind.
         */
        CommentsItem item;

        IntroVH(View view) {
            super(view);
            // Must run before the listeners below are attached, because it is what fills
            // mImageLeft and mImageRight; without it those fields are null.
            ButterKnife.bind(this, view);
            mImageLeft.setOnClickListener(this);
            mImageRight.setOnClickListener(this);
        }

        void setItem(CommentsItem message) {
            this.item = message;

            // Sender goes right and everyone else goes left; both containers are set, so exactly
            // one of them is visible after each bind.
            if (message.isAmISender()) {
                mRlChatRight.setVisibility(View.VISIBLE);
                mRlChatLeft.setVisibility(View.GONE);
                nameRight.setText(Config.decodeString(message.getSenderName()));
                textRight.setText(Config.decodeString(message.getComment()));

                // getCommentedOn must not be null, since replaceAll is called on it. Runs of
                // spaces are collapsed to one, so a value padded with two spaces still matches the
                // single-space pattern.
                String formatString = "MMM dd yyyy hh:mma";
                String replaceUnknownCharacters = message.getCommentedOn().replaceAll(" +", " ");
                // The text is parsed to millis with this pattern and then formatted back with the
                // same pattern for display.
                long timStamp = TimeUtils.getLocalDateTime(formatString, replaceUnknownCharacters).getMillis();


                mTxtTimeRight.setText(TimeUtils.formatDateTime(formatString, timStamp));
                // The image attachment container stays hidden for every sent comment.
                mLayoutRight.setVisibility(View.GONE);
                // With a picture name, the avatar comes from a media path that joins the vendor
                // folder, the stored pref_user_id (empty if unset) and that name. Otherwise the
                // ic_image drawable is shown, also cropped to a circle.
                if (message.getSenderPic() != null && !TextUtils.isEmpty(message.getSenderPic())) {
                    String imageUrl = "https://www.media-host.example/MediaServices//" + FolderNameUtils.FOLDER_VENDOR + "/" + PrefUtils.getPrefString(mImageRight.getContext(), "pref_user_id", "") + "/" + message.getSenderPic();
                    Glide.with(mImageRight.getContext()).load(imageUrl)
                            .apply(RequestOptions.circleCropTransform())
                            .into(mSenderPic);
                } else {
                    Glide.with(mImageRight.getContext())
                            .load(R.drawable.ic_image)
                            .apply(RequestOptions.circleCropTransform())
                            .into(mSenderPic);
                }
            } else {
                // Mirror of the sender branch for comments the current user did not send.
                mRlChatRight.setVisibility(View.GONE);
                mRlChatLeft.setVisibility(View.VISIBLE);
                nameLeft.setText(Config.decodeString(message.getSenderName()));
                textLeft.setText(Config.decodeString(message.getComment()));

                // Same space collapsing and parse-then-format as the right-hand side, so both
                // sides show times in one layout.
                String formatString = "MMM dd yyyy hh:mma";
                String replaceUnknownCharacters = message.getCommentedOn().replaceAll(" +", " ");
                long timStamp = TimeUtils.getLocalDateTime(formatString, replaceUnknownCharacters).getMillis();
                mTxtTimeLeft.setText(TimeUtils.formatDateTime(formatString, timStamp));
                mLayoutLeft.setVisibility(View.GONE);
                if (message.getSenderPic() != null && !TextUtils.isEmpty(message.getSenderPic())) {
                    // The app logo is shown in place of the customer's picture
                    Glide.with(mImageLeft.getContext())
                            .load(R.drawable.app_logo)
                            .apply(RequestOptions.circleCropTransform())
                            .into(mReceiverPic);
                } else {
                    // Same image as the branch above, so an empty sender picture changes nothing
                    // on this side.
                    Glide.with(mImageLeft.getContext())
                            .load(R.drawable.app_logo)
                            .apply(RequestOptions.circleCropTransform())
                            .into(mReceiverPic);
                }
            }
        }

        @Override
        public void onClick(View view) {
            // listener comes from BaseAdapter and may be unset, in which case the tap is ignored.
            // The view passed is the tapped image, which lets the receiver tell the left image
            // from the right one.
            if (CommentAdapter.this.listener != null) {
                CommentAdapter.this.listener.onItemClicked(view, item);
            }
        }
    }
}
