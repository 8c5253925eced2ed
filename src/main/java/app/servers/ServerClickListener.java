/*
 * Handles a tap on a server row. It marks only the tapped server as enabled in the adapter's list,
 * asks the adapter to redraw, and reports the tapped position to the adapter's callback.
 */
package app.servers;

import android.view.View;

import app.model.ServerInfo;

public final class ServerClickListener implements View.OnClickListener {
    public final ServerListAdapter adapter;
    public final ServerInfo server;
    public final int position;

    @Override
    public final void onClick(View view) {
        ServerListAdapter adapter = this.adapter;
        ServerInfo server = this.server;
        int position = this.position;
        int i = 0;

        // Only the clicked server stays selected
        for(int count = adapter.servers.size(); i < count; ++i) {
            ServerInfo serv = adapter.servers.get(i);
            serv.enabled = false;
        }

        // The redraw happens on a later layout pass, so by then the tapped server already reads as
        // enabled and shows the selected checkbox.
        adapter.notifyDataSetChanged();
        server.enabled = true;
        adapter.notifyItemChanged(position);
        // Reports the position captured when the row was bound.
        adapter.callback.onPositionChanged(position);
    }

    public ServerClickListener(ServerListAdapter adapter, ServerInfo server, int position) {
        this.adapter = adapter;
        this.server = server;
        this.position = position;
    }
}
