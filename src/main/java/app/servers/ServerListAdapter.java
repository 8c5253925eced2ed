/*
 * Lists servers in a RecyclerView with two kinds of row: section titles at positions 0 and 4, and
 * server rows at every other position. A server row shows the country name, a city and flag chosen
 * from that name, and a checkbox drawn from ServerInfo.enabled. Each server row gets a
 * ServerClickListener, which selects that server and reports its position to the hosting context.
 * The constructor casts that context to OnPositionChangedListener.
 */
package app.servers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.callback.OnPositionChangedListener;
import app.model.ServerInfo;

import com.miritra.vpn.proxy.secure.net.unblock.R;

import java.util.ArrayList;

public class ServerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<ServerInfo> servers;
    public final Context context;
    public final OnPositionChangedListener callback;
    /**
     * The type returned for every position that is not a title; onCreateViewHolder builds a server
     * row for any value other than 0.
     */
    public int viewType = 1;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        byte index_data;
        ServerInfo server = servers.get(position);
        bind:
        switch(viewHolder.getItemViewType()) {
            case 0:
                // The cast holds because type 0 comes only from title positions, and
                // onCreateViewHolder pairs type 0 with TitleViewHolder.
                TitleViewHolder titleViewHolder = (TitleViewHolder)viewHolder;
                String title = server.name;
                // The row's name picks the heading: "Dummy1" and "Dummy2" set the two section
                // titles, and any other name returns without setting the text.
                switch (title) {
                    case "Dummy1":
                        titleViewHolder.titleText.setText("Fast Servers");
                        break bind;
                    case "Dummy2":
                        titleViewHolder.titleText.setText("Free Servers");
                        break bind;
                    default:
                        return;
                }
            case 1:
                ServerViewHolder serverViewHolder = (ServerViewHolder) viewHolder;
                String name = server.name;

                // Map the country name to its city and flag
                switch (name) {
                    // Names map to an index first and the index to a city and flag, so a new
                    // country needs a case in both switches. An unknown name gives -1, which clears
                    // both.
                    case "United States":
                        index_data = 0;
                        break;
                    case "United Kingdom":
                        index_data = 2;
                        break;
                    case "Russia":
                        index_data = 1;
                        break;
                    case "Japan":
                        index_data = 4;
                        break;
                    case "Vietnam":
                        index_data = 5;
                        break;
                    case "South Korea":
                        index_data = 3;
                        break;
                    default:
                        index_data = -1;
                }


                // For example, "Japan" gives index 4, which sets the city to Tokyo and loads the
                // japan drawable.
                switch (index_data) {
                    case 0:
                        serverViewHolder.cityText.setText("Washington");
                        Glide.with(context).load(R.drawable.usa_flag).into(serverViewHolder.iconImage);
                        break;
                    case 1:
                        serverViewHolder.cityText.setText("Moscow");
                        Glide.with(context).load(R.drawable.flag_russia).into(serverViewHolder.iconImage);
                        break;
                    case 2:
                        serverViewHolder.cityText.setText("Glasgow");
                        Glide.with(context).load(R.drawable.uk_flag).into(serverViewHolder.iconImage);
                        break;
                    case 3:
                        serverViewHolder.cityText.setText("Seoul");
                        Glide.with(context).load(R.drawable.flag_south_korea).into(serverViewHolder.iconImage);
                        break;
                    case 4:
                        serverViewHolder.cityText.setText("Tokyo");
                        Glide.with(context).load(R.drawable.japan).into(serverViewHolder.iconImage);
                        break;
                    case 5:
                        serverViewHolder.cityText.setText("Hanoi");
                        Glide.with(context).load(R.drawable.flag_vietnam).into(serverViewHolder.iconImage);
                        break;
                    default:
                        serverViewHolder.cityText.setText("");
                        // clear cancels any pending Glide load into this reused view, so a flag
                        // from an earlier bind cannot show up.
                        Glide.with(context).clear(serverViewHolder.iconImage);
                        break;
                }
                serverViewHolder.countryText.setText(servers.get(position).name);
                // The checkbox image follows the enabled flag, which ServerClickListener sets on
                // only the tapped server.
                if(servers.get(position).enabled){
                    serverViewHolder.checkedImage.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.icon_checkbox_selected));
                }else {
                    serverViewHolder.checkedImage.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_icon_checkbox_unselected));
                }
                // The listener captures this bind's position; a click marks the server at that
                // position and reports it.
                serverViewHolder.itemLayout.setOnClickListener(new ServerClickListener(this, server, position));
                break;
        }

    }

    @Override
    public int getItemCount() {
        return this.servers.size();
    }

    // Positions 0 and 4 hold the section titles
    @Override
    public int getItemViewType(int position) {
        // For example, position 4 gives 0 and a title row, while position 3 gives viewType, 1 by
        // default. The list must therefore hold its title items at indexes 0 and 4.
        return position == 0 || position == 4 ? 0 : this.viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder;
        if(viewType == 0) {
            // attachToRoot is false because RecyclerView attaches the row view itself.
            view = LayoutInflater.from(this.context).inflate(R.layout.server_list_title, parent, false);
            viewHolder = new TitleViewHolder(view);
        } else {
            view = LayoutInflater.from(this.context).inflate(R.layout.server_list_view1, parent, false);
            viewHolder = new ServerViewHolder(view);
        }
        return viewHolder;
    }

    public ServerListAdapter(ArrayList<ServerInfo> servers, Context context) {
        this.servers = servers;
        this.context = context;
        // The hosting context must implement OnPositionChangedListener, or this cast throws
        // ClassCastException.
        this.callback = (OnPositionChangedListener)context;
    }

    /**
     * Caches the views of a server row that onBindViewHolder fills in.
     */
    public static class ServerViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemLayout;
        public ImageView iconImage;
        public ImageView checkedImage;
        public TextView countryText;
        public TextView cityText;

        public ServerViewHolder(View itemView) {
            super(itemView);
            this.itemLayout = (LinearLayout)itemView.findViewById(R.id.serverItemLayout);
            this.iconImage = (ImageView)itemView.findViewById(R.id.iconImg);
            this.checkedImage = (ImageView)itemView.findViewById(R.id.img_checked);
            this.countryText = (TextView)itemView.findViewById(R.id.countryTv);
            this.cityText = (TextView)itemView.findViewById(R.id.cityTv);
        }
    }

    /**
     * Caches the single heading view of a title row.
     */
    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;

        public TitleViewHolder(View itemView) {
            super(itemView);
            this.titleText = (TextView)itemView.findViewById(R.id.txtTitle);
        }
    }


}
