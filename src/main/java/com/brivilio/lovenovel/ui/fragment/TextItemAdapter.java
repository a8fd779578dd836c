/*
 * Shows a list of strings in a RecyclerView, one platform single-line row each, with a parallel
 * flag per row that is drawn as the row's activated state. setItems replaces both lists together
 * so they stay the same length, and setSelected redraws only the row it changes. Clicks and long
 * clicks are passed to the optional listener with the row's current adapter position.
 */
package com.brivilio.lovenovel.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of text per item, for the reader's list fragments. Items marked as selected are shown
 * activated.
 */
class TextItemAdapter extends RecyclerView.Adapter<TextItemAdapter.TextHolder> {

    /**
     * Callbacks get the adapter position at the moment of the tap; onItemLongClick's result
     * becomes the view's long-click result, so returning true consumes the event.
     */
    interface OnItemListener {
        void onItemClick(int position);

        boolean onItemLongClick(int position);
    }

    private final List<String> items = new ArrayList<>();
    /**
     * Always the same size and order as items: index i is the flag for items.get(i).
     */
    private final List<Boolean> selected = new ArrayList<>();
    private OnItemListener listener;

    void setItems(List<String> texts) {
        items.clear();
        items.addAll(texts);
        selected.clear();
        // Every new item starts unselected, so earlier selections never carry over to a new list.
        for (int i = 0; i < texts.size(); i++) {
            selected.add(false);
        }
        notifyDataSetChanged();
    }

    void setOnItemListener(OnItemListener listener) {
        this.listener = listener;
    }

    /**
     * Precondition: position must lie within the current items, or the list throws
     * IndexOutOfBoundsException.
     */
    boolean isSelected(int position) {
        return selected.get(position);
    }

    /**
     * Same range rule as isSelected; notifyItemChanged rebinds just this row so its activated
     * state is redrawn.
     */
    void setSelected(int position, boolean isSelected) {
        selected.set(position, isSelected);
        notifyItemChanged(position);
    }

    @NonNull
    @Override
    public TextHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new TextHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final TextHolder holder, int position) {
        holder.textView.setText(items.get(position));
        holder.itemView.setActivated(selected.get(position));
        // The listeners read holder.getAdapterPosition() when tapped instead of capturing
        // position, so a recycled or moved row reports where it is now; a listener may receive
        // RecyclerView.NO_POSITION if the row is being removed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // With no listener the long click is not consumed.
                return listener != null && listener.onItemLongClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class TextHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        TextHolder(View itemView) {
            super(itemView);
            // text1 is the TextView inside simple_list_item_1.
            textView = itemView.findViewById(android.R.id.text1);
        }
    }
}
