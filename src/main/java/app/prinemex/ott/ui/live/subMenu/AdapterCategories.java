/*
 * Shows category names and keeps one selected position, which is drawn with the focused background
 * when bound and is moved by clicks and by focus. A state string set from outside decides
 * focusability: only "sub_menu_cat" makes rows focusable and lets the selected row request focus
 * when bound, so setState followed by a redraw moves remote or keyboard focus into this list.
 * Clicks and focus changes report through CategoryListener; a click reports selected and then
 * opened.
 */
package app.prinemex.ott.ui.live.subMenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.prinemex.ott.R;
import app.prinemex.ott.ZalApp;
import app.prinemex.ott.data.model.liveCategories.LiveCategoryModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

/**
 * Category list of the live sub menu: a click selects and opens the category. Rows take focus only
 * while the sub menu is in the category state.
 */
public class AdapterCategories extends RecyclerView.Adapter<AdapterCategories.CategoryViewHolder> {
    private Context context;
    private List<LiveCategoryModel> categories;
    /**
     * Starts at a value other than "sub_menu_cat", so rows are not focusable until setState
     * changes it.
     */
    private String state = "sub_menu_cha";
    /**
     * Index of the row drawn with the focused background; it is not range-checked, so a value
     * outside the list highlights no row.
     */
    private int selectedPosition;
    private CategoryListener listener;

    public interface CategoryListener {
        void onCategorySelected(LiveCategoryModel category);
        void onCategoryFocused(LiveCategoryModel category, int position);
        void onCategoryOpened(LiveCategoryModel category, int position);
    }

    public AdapterCategories(Context context, List<LiveCategoryModel> categories, int selectedPosition, CategoryListener listener) {
        this.context = context;
        this.categories = categories;
        this.selectedPosition = selectedPosition;
        this.listener = listener;
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linear_category_item)
        LinearLayout linear_category_item;
        @BindView(R.id.tv_category_name_item)
        TextView tv_category_name_item;

        CategoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.linear_category_item)
        void clicked() {
            // The position is read once and kept, so both callbacks get the same category and
            // index.
            selectedPosition = getAdapterPosition();
            listener.onCategorySelected(categories.get(selectedPosition));
            listener.onCategoryOpened(categories.get(selectedPosition), selectedPosition);
        }
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // device type 0 uses the phone layout, every other type the tv layout
        int layout = ZalApp.getDeviceType(context) == 0 ? R.layout.item_category_phone : R.layout.item_category_tv;
        return new CategoryViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        LiveCategoryModel category = categories.get(position);
        holder.tv_category_name_item.setText(category.getCategoryName());
        // Read on each bind, so a setState change reaches rows only when they are rebound.
        boolean active = "sub_menu_cat".equals(state);
        holder.linear_category_item.setFocusable(active);
        // The background reflects selectedPosition at bind time; the focus listener below changes
        // it as focus moves.
        holder.linear_category_item.setBackground(ContextCompat.getDrawable(context, position == selectedPosition
                ? R.drawable.item_channel_style_focused : R.drawable.item_channel_style_normal));
        // Each bind sets a new listener, replacing the one on a recycled row. Gaining focus moves
        // selectedPosition to this row and reports it; losing focus only restores the normal
        // background and leaves selectedPosition where it is.
        holder.linear_category_item.setOnFocusChangeListener((v, hasFocus) -> {
            v.setBackground(ContextCompat.getDrawable(context, hasFocus
                    ? R.drawable.item_channel_style_focused : R.drawable.item_channel_style_normal));
            if (hasFocus) {
                selectedPosition = holder.getAdapterPosition();
                listener.onCategoryFocused(category, selectedPosition);
            }
        });
        // Only while active, so binding categories never pulls focus while another state is set.
        if (active && position == selectedPosition) {
            holder.linear_category_item.requestFocus();
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Does not redraw; the new highlight and focus appear once rows are rebound.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Does not notify the adapter, so rows become focusable or not only after a redraw.
     */
    public void setState(String state) {
        this.state = state;
    }
}
