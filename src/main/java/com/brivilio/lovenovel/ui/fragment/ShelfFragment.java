/*
 * onResume reloads the shelf from ObjectBoxUtils.getShelfBooks, so books added elsewhere show on
 * return. Selection state lives in the adapter, indexed by the same positions as books, and
 * deleteMode decides whether a tap toggles it. onViewClicked handles the bottom bar: all selects
 * every row, and delete writes each selected book back with is_collect 0. Delete and cancel both
 * leave the mode and reload the list.
 */
package com.brivilio.lovenovel.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivilio.lovenovel.comicmodel.Book;
import com.brivilio.lovenovel.ui.view.screcyclerview.SCRecyclerView;
import com.brivilio.lovenovel.utils.ObjectBoxUtils;
import com.brivilio.novelfull.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 书架: the books kept on the shelf (ObjectBox). A long press starts the delete mode, where taps
 * choose books, "all" chooses every book and delete takes the chosen ones off the shelf.
 */
public class ShelfFragment extends Fragment {
    SCRecyclerView publicRecycleview;
    TextView fragmentNovelAllchoose;
    TextView shelfBookDeleteDel;
    LinearLayout shelfBookDeleteBtn;

    private Unbinder unbinder;
    private final TextItemAdapter adapter = new TextItemAdapter();
    /**
     * Index i is row i of the adapter, as loadBooks builds both from the same list.
     */
    private List<Book> books = new ArrayList<>();
    /**
     * False until a long press, and set back to false by delete or cancel.
     */
    private boolean deleteMode;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shelf, container, false);
        unbinder = ButterKnife.bind(this, view);
        publicRecycleview.setAdapter(adapter);
        adapter.setOnItemListener(new TextItemAdapter.OnItemListener() {
            @Override
            public void onItemClick(int position) {
                // Outside delete mode a tap does nothing here.
                if (deleteMode) {
                    adapter.setSelected(position, !adapter.isSelected(position));
                }
            }

            @Override
            public boolean onItemLongClick(int position) {
                // A long press enters delete mode and selects the pressed row. Returning true
                // consumes the press, so no plain click follows.
                setDeleteMode(true);
                adapter.setSelected(position, true);
                return true;
            }
        });
        // The delete bar starts hidden, whatever the layout sets.
        setDeleteMode(false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume keeps the list in step with books stored while the fragment
        // was hidden.
        loadBooks();
    }

    private void loadBooks() {
        books = ObjectBoxUtils.getShelfBooks();
        List<String> names = new ArrayList<>();
        for (Book book : books) {
            names.add(book.name);
        }
        adapter.setItems(names);
    }

    private void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
        shelfBookDeleteBtn.setVisibility(deleteMode ? View.VISIBLE : View.GONE);
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.fragment_novel_allchoose) {
            // Every index up to books.size is selected, which matches the rows because both come
            // from the same list.
            for (int i = 0; i < books.size(); i++) {
                adapter.setSelected(i, true);
            }
        } else if (id == R.id.shelf_Book_delete_del) {
            for (int i = 0; i < books.size(); i++) {
                if (adapter.isSelected(i)) {
                    Book book = books.get(i);
                    // The book stays in the store and is written back with is_collect 0. Selecting
                    // rows 0 and 2 of three writes those two books.
                    book.is_collect = 0;
                    ObjectBoxUtils.addData(book, Book.class);
                }
            }
            setDeleteMode(false);
            // The list is read anew after the writes, so it reflects what the store now holds.
            loadBooks();
        } else if (id == R.id.fragment_novel_cancle) {
            setDeleteMode(false);
            // Cancel writes nothing and reloads the list from the store.
            loadBooks();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
