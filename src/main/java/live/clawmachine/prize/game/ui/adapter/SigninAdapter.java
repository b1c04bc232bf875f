/*
 * Shows a list of sign-in reward entries in a RecyclerView, one row per SigninCoinEntitiy held in
 * an internal list. Callers fill the list with addEntities or empty it with clearEntities, and
 * each change redraws every row through notifyDataSetChanged. Each bound row shows the entry's id,
 * its coin count prefixed with "x", and a background chosen by whether the entry is already
 * signed.
 */
package live.clawmachine.prize.game.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.modle.entity.SigninCoinEntitiy;

public class SigninAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Created empty in the constructor; getEntities hands out this same list, so changes made
     * through it show on screen only after the next notify.
     */
    private List<SigninCoinEntitiy> entities;

    public SigninAdapter(Context context) {
        this.context = context;
        this.entities = new ArrayList<>();
    }

    /**
     * Appends rather than replaces, so call clearEntities first to show a fresh set; adding 7
     * entries twice yields 14 rows.
     */
    public void addEntities(List<SigninCoinEntitiy> list) {
        entities.addAll(list);
        notifyDataSetChanged();
    }

    public void clearEntities(){
        if (entities == null) {
            entities = new ArrayList<>();
            return;
        }
        entities.clear();
        notifyDataSetChanged();

    }

    public List<SigninCoinEntitiy> getEntities() {
        return entities;
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SigninViewHolder viewHolder = (SigninViewHolder) holder;
        SigninCoinEntitiy entitiy = entities.get(position);
        // Concatenating with an empty string turns the id into text before it is shown.
        viewHolder.idView.setText(""+entitiy.getId());
        viewHolder.coinCountView.setText("x"+entitiy.getCoinCount());
        // Signed and unsigned entries differ only by the row's background drawable; the text is
        // set the same way for both.
        if (entitiy.isSigned()) {
            viewHolder.itemLayout.setBackgroundResource(R.drawable.signin_item_signed);
        } else {
            viewHolder.itemLayout.setBackgroundResource(R.drawable.signin_item_unsign);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.panda_item_signin, parent, false);
        return new SigninViewHolder(view);
    }

    static class SigninViewHolder extends RecyclerView.ViewHolder {

        TextView coinCountView;
        TextView idView;
        RelativeLayout itemLayout;

        public SigninViewHolder(View itemView) {
            super(itemView);
            coinCountView = (TextView) itemView.findViewById(R.id.text_siginin_coin_count);
            idView = (TextView) itemView.findViewById(R.id.text_siginin_id);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_siginin_itemlayout);
        }
    }
}
