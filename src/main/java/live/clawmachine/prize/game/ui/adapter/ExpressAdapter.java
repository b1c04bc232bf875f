/*
 * Lists won toys that can be picked for delivery, each row with a checkbox, an id, a name, an
 * image and, when the toy has attributes, a category picker. The selection state lives on each
 * MailToyBean, not in the adapter. After each change, whether by tap, selectAll or a category
 * pick, the whole list goes to SelectionListener, which must find the selected toys itself. The
 * category picker is a RequestSelectCategoryFragment added through the activity's support fragment
 * manager. Its callback stores the choice on the toy and refreshes that row.
 */
package live.clawmachine.prize.game.ui.adapter;

import android.content.res.Resources;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import live.clawmachine.prize.game.AppContext;
import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.modle.entity.CategorySelectInfo;
import live.clawmachine.prize.game.modle.entity.MailToyBean;
import live.clawmachine.prize.game.ui.fragment.RequestSelectCategoryFragment;
import live.clawmachine.prize.game.ui.widget.CircleImageView;

public class ExpressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface SelectionListener {
        void onSelectionChanged(List<MailToyBean> selectToys);
    }
    /**
     * Provides the resources, the Glide scope and the fragment manager for the picker.
     */
    private AppCompatActivity    activity;
    private List<MailToyBean> items = new ArrayList<>();
    /**
     * Created in the constructor but not read by any code in this class; selection is kept on the
     * toys.
     */
    private SparseBooleanArray selectedStates;
    /**
     * Called without a null check in the row tap, selectAll and the category callback, so the
     * constructor must get a non-null listener.
     */
    private SelectionListener listener;
    private RequestSelectCategoryFragment categoryFragment;

    public ExpressAdapter(AppCompatActivity activity, SelectionListener listener) {
        this.listener = listener;
        this.selectedStates = new SparseBooleanArray();
        this.activity=activity;
    }


    public void clearItems() {
        if (items == null) {
            items = new ArrayList<>();
        } else {
            items.clear();
            notifyDataSetChanged();
        }
    }

    public List<MailToyBean> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        Resources resources = activity.getResources();
        final MailToyBean toy = items.get(i);
        final ExpressViewHolder holder = (ExpressViewHolder) viewHolder;
        if (toy.getSelected()) {
            holder.checkbox.setImageResource(R.drawable.btn_check_selected);
        } else {
            holder.checkbox.setImageResource(R.drawable.btn_check_unselect);
        }
        // The machine_number resource is a format pattern filled with the toy id.
        holder.toyId.setText(String.format(Locale.getDefault(), resources.getString(R.string.machine_number), toy.getId()));
        holder.toyName.setText(toy.getGoodsName());
        Glide.with(activity).load(toy.getGoodsImage()).into(holder.toyIcon);
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the toy's flag and sets the checkbox image directly, so the row changes
                // without a rebind.
                if (toy.getSelected()) {
                    holder.checkbox.setImageResource(R.drawable.btn_check_unselect);
                    toy.setSelected(false);
                } else {
                    holder.checkbox.setImageResource(R.drawable.btn_check_selected);
                    toy.setSelected(true);
                }
                // Hands over all items, selected or not, not only the ones that changed.
                listener.onSelectionChanged(items);
            }
        });
        holder.categoryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCategoryPicker(i);
            }
        });

        // A chosen category replaces the title with its own and the image with its picture.
        // Without one, the tip text and the goods image are shown.
        if(toy.getSelectInfo()!=null){
            holder.sizeView.setText(toy.getSelectInfo().getTitle());
            Glide.with(AppContext.getInstance().getApplicationContext()).load(toy.getSelectInfo().getImage()).into(holder.toyIcon);
        }else{
            holder.sizeView.setText(R.string.order_category_tip);
            Glide.with(AppContext.getInstance().getApplicationContext()).load(toy.getGoodsImage()).into(holder.toyIcon);
        }

        // The picker shows only for a toy with at least one attribute; a null or empty list hides
        // it.
        if(toy.getAttribute()!=null&&toy.getAttribute().size()>0){
            holder.categoryLayout.setVisibility(View.VISIBLE);
        }else{
            holder.categoryLayout.setVisibility(View.GONE);}
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.panda_item_express_doll, viewGroup, false);
        return new ExpressViewHolder(v);
    }

    /**
     * Sets every toy to the same flag, redraws all rows and then reports once.
     */
    public void selectAll(boolean select) {
        if (select) {
            for (MailToyBean item : items) {
                item.setSelected(true);
            }
        } else {
            for (MailToyBean item : items) {
                item.setSelected(false);
            }
        }
        notifyDataSetChanged();
        listener.onSelectionChanged(items);
    }

    public void addItems(List<MailToyBean> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    static class ExpressViewHolder extends RecyclerView.ViewHolder {

        ImageView checkbox;
        CircleImageView toyIcon;
        TextView toyName;
        TextView toyId;
        /**
         * Found in the layout, but no code here sets it.
         */
        TextView countView;
        RelativeLayout itemLayout;
        TextView sizeView;
        LinearLayout categoryLayout;

        public ExpressViewHolder(@NonNull View itemView) {
            super(itemView);
            checkbox = itemView.findViewById(R.id.checkbox);
            toyIcon = itemView.findViewById(R.id.toy_icon);
            toyName = itemView.findViewById(R.id.toy_name);
            toyId = itemView.findViewById(R.id.toy_id);
            countView = itemView.findViewById(R.id.count);
            itemLayout = itemView.findViewById(R.id.item_layout);
            sizeView=itemView.findViewById(R.id.order_iv_size);
            categoryLayout=itemView.findViewById(R.id.order_iv_category_layout);
        }
    }

    private void showCategoryPicker(final int position) {
        // A new fragment is made on each call for the toy at the position bound earlier.
        categoryFragment = RequestSelectCategoryFragment.newInstance(items.get(position));
        categoryFragment.setCallback(new RequestSelectCategoryFragment.CategorySelectCallback() {
            @Override
            public void onCategorySelected(CategorySelectInfo selectInfo) {
                // The position captured at bind time is used when the choice arrives, to find the
                // toy and the row.
                items.get(position).setSelectInfo(selectInfo);
                notifyItemChanged(position);
                listener.onSelectionChanged(items);
            }
        });

        // A fragment just made has not been added yet, so this check passes on each call.
        if(!categoryFragment.isAdded()){
            androidx.fragment.app.FragmentManager fragmentManager = activity.getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            // commitAllowingStateLoss lets the picker be added even after the activity state has
            // been saved, where commit would throw.
            transaction.add(categoryFragment, "categoryShow").commitAllowingStateLoss();
        }
    }
}
