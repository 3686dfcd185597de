/*
 * Binds a list of PostData to card rows in a RecyclerView. Each row gets a Picasso-loaded image
 * with loading and error drawables, the title, date and description, and a tap that opens
 * PostDetails with the post passed as the "PostData" extra. On every bind the bookmark list is
 * read again to decide the row's top strip colour. The constructor's context goes into a static
 * field, so the most recently built adapter's context serves all instances.
 */
package com.example.spid3r.androidupdated;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.shaax.androidUpdated.R;

import java.util.List;

public class PostAdapter extends RecyclerView.Adapter<PostAdapter.ItemViewHolder> {

    static Context appContext;
    private List<PostData> items;

    public PostAdapter(Context context,List<PostData> items){
        appContext =  context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        final PostData post = items.get(position);
        final int id  = post.getId();
        RequestCreator request = Picasso.with(appContext).load(post.getImageUrl());
        request.placeholder(R.drawable.loading);
        request.fit();
        request.error(R.drawable.ic_launcher_background);
        request.into(holder.image);
        holder.titleView.setText(post.getTitle());

        // String.valueOf shows the text "null" when the post has no date, rather than leaving the
        // view empty.
        holder.dateView.setText(String.valueOf(post.getDate()));
        holder.descView.setText(post.getDescription());
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(view.getId() == holder.cardView.getId()){
                    Intent intent  = new Intent(appContext,PostDetails.class);
                    intent.putExtra("PostData",post);
                    // The stored context need not be an Activity, and starting an activity from a
                    // non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    appContext.startActivity(intent);
                }
            }
        });

        // A new store is created on each bind, so the stored JSON is parsed again every time. A
        // bookmark changed in PostDetails appears here once the row is rebound.
        BookmarkStore bookmarks = new BookmarkStore(appContext);

        // Bookmarked posts get a #424242 top strip. Others have it cleared, since a recycled row
        // may still carry it.
        if(bookmarks.getBookmarks().contains(post.getId()))
            holder.topColourView.setBackgroundColor(Color.parseColor("#424242"));
        else
            holder.topColourView.setBackground(null);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_item,parent,false);
        return  new ItemViewHolder(view);
    }


    /**
     * Looks up the row's views once, when the holder is created, so that binds only set content.
     * Every id must exist in single_item, since each field is used without a null check.
     */
    public class ItemViewHolder extends  RecyclerView.ViewHolder{
        public ImageView image;
        public TextView titleView;
        public TextView dateView;
        public TextView descView;
        public CardView cardView;
        public TextView topColourView;

        public ItemViewHolder(View itemView){
            super(itemView);
            image = itemView.findViewById(R.id.img);
            titleView = itemView.findViewById(R.id.main_title);
            dateView = itemView.findViewById(R.id.main_date);
            descView = itemView.findViewById(R.id.desc);
            cardView = itemView.findViewById(R.id.card);
            topColourView = itemView.findViewById(R.id.topColour);
        }

    }

}
