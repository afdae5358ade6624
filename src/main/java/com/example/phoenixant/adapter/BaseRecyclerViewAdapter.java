/*
 * Generic RecyclerView adapter for a single row layout. Subclasses fill each row in
 * setValueForItem; the adapter inflates the layout, counts items from the list and forwards row
 * taps to an optional listener with the row's current position. The list is kept by reference, so
 * callers change it and then call notify.
 */
package com.example.phoenixant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 单一布局的通用适配器。直接使用调用方传入的 list,调用方改动 list 后 notify 即可
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewAdapter.ViewHolder> {
    /**
     * The same object the caller passed in; if it is null, getItemCount returns 0.
     */
    protected List<T> list;
    private final Context context;
    private final int layoutId;
    private OnItemClickListener onItemClickListener;

    public BaseRecyclerViewAdapter(Context context, List<T> list, @LayoutRes int layoutId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
    }

    public abstract void setValueForItem(ViewHolder holder, int position);

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passes the parent without attaching to it, so the row gets the parent's layout params
        // while RecyclerView attaches it itself.
        ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
        // The listener is set once per holder rather than on every bind. The position is read at
        // tap time, so it stays correct after items move.
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            // Taps are dropped when no listener is set, or when the holder has no adapter
            // position, for example while its row is being removed.
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(this, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        setValueForItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Looks the view up in the row on every call; nothing is cached.
         */
        public View getViewById(int id) {
            return itemView.findViewById(id);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseRecyclerViewAdapter<?> adapter, int position);
    }
}
