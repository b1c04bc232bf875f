/*
 * Lists custom menu entries by title. Tapping a row opens SwWebActivity with that menu's title and
 * URL. The divider line is hidden on the last row only, so lines appear only between entries.
 */
package live.clawmachine.prize.game.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.modle.entity.CustomMenu;
import live.clawmachine.prize.game.ui.activity.SwWebActivity;

public class MineMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private List<CustomMenu> menus = new ArrayList<>();

    static class MenuViewHolder extends RecyclerView.ViewHolder {
        TextView menuName;
        View menuLine;
        RelativeLayout menuLayout;
        public MenuViewHolder(View itemView) {
            super(itemView);
            menuLine = itemView.findViewById(R.id.custom_menu_line);
            menuName = (TextView) itemView.findViewById(R.id.custom_menu_name);
            menuLayout = (RelativeLayout) itemView.findViewById(R.id.custom_menu_layout);
        }
    }
    public MineMenuAdapter(Activity activity) {
        this.activity = activity;
    }
    /**
     * Empties the menu list and refreshes; if the list were null, a new empty one is created
     * without a notify.
     */
    public void clear() {
        if (menus == null) {
            menus = new ArrayList<>();
        } else {
            menus.clear();
            notifyDataSetChanged();
        }
    }
    public List<CustomMenu> getMenus() {
        return menus;
    }
    /**
     * Replaces all entries with a copy of the given list, then redraws. A null argument makes
     * addAll throw.
     */
    public void setMenus(List<CustomMenu> menus) {
        if (this.menus == null) {
            this.menus = new ArrayList<>();
        } else {
            this.menus.clear();
        }
        this.menus.addAll(menus);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MenuViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom_mine_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CustomMenu menu = menus.get(position);
        MenuViewHolder menuHolder = (MenuViewHolder) holder;
        menuHolder.menuName.setText(menu.getTitle());
        // A new listener is made on each bind and captures this row's menu, so a recycled row
        // opens the entry it now shows.
        menuHolder.menuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SwWebActivity.start(activity, 0, menu.getTitle(), menu.getUrl());
            }
        });
        // The last row hides its divider. The else branch is needed because a recycled holder may
        // have been the last row before.
        if (position == menus.size() - 1) {
            menuHolder.menuLine.setVisibility(View.GONE);
        } else {
            menuHolder.menuLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return menus == null ? 0 : menus.size();
    }
}
