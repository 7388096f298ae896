/*
 * Binds a list of UserInfo posts into item_post rows of a RecyclerView, each showing the post
 * image, name and status, and opening UserProfileActivity for the post's author when tapped.
 * PostHolder looks its three views up once per inflated row, and onBindViewHolder refills them for
 * whichever position the row is reused at. The adapter reads the caller's list directly, so
 * changes to that list appear only after the caller notifies the adapter.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.NetworkImageView;
import com.sga.zindagikannad.R;
import com.sga.zindagikannad.UserProfileActivity;
import com.sga.zindagikannad.utilities.AppController;

import app.profile2.UserInfo;
import app.profile2.UserSession;

import java.util.List;

/**
 * A post shows its image, its author's name and status; a tap opens the author's profile.
 */
public class PostAdapter extends RecyclerView.Adapter<PostAdapter.PostHolder> {

    public static class PostHolder extends RecyclerView.ViewHolder {
        public final NetworkImageView image;
        public final TextView name, status;

        public PostHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.nimg_post);
            name = itemView.findViewById(R.id.lbl_post_name);
            status = itemView.findViewById(R.id.lbl_post_status);
        }
    }

    public final Context context;
    public final List<UserInfo> posts;

    public PostAdapter(Context context, List<UserInfo> posts) {
        this.context = context;
        this.posts = posts;
    }

    @Override
    public PostHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PostHolder(LayoutInflater.from(context).inflate(R.layout.item_post, parent, false));
    }

    @Override
    public void onBindViewHolder(PostHolder holder, int position) {
        final UserInfo post = posts.get(position);
        // The image URL comes from dob, the name from mobile and the status from description, the
        // fields ProfilePostsFragment fills from the feed's "image", "name" and "status".
        holder.image.setImageUrl(post.dob, AppController.getInstance().getImageLoader());
        holder.name.setText(post.mobile);
        holder.status.setText(post.description);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, UserProfileActivity.class);
                intent.putExtra("post", post);
                // email holds the author's uid and must be numeric, or Integer.parseInt throws
                // NumberFormatException inside the tap.
                intent.putExtra("uid", Integer.parseInt(post.email));
                // isFrom is 0 when the author's uid equals the signed-in user's id and 1
                // otherwise; uid "2" with a session id of "3" gives 1.
                intent.putExtra("isFrom", post.email.equals(UserSession.instance.userId) ? 0 : 1);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }
}
