/*
 * Runs the two-step first-launch screen. The sex panel shows first, and getEvent records the
 * choice. On next, getEvent stores the choice, swaps to the book panel and requests
 * recommendations. initInfo fills the multiple-choice grid with every book checked. On ok, each
 * still-checked book is written as a collected Book and the activity closes. The books list is
 * shared by initInfo and the ok branch, so its indexes must stay equal to the grid positions.
 */
package com.brivilio.lovenovel.ui.activity;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivilio.lovenovel.comicbase.BaseActivityComic;
import com.brivilio.lovenovel.comicmodel.BaseBookComic;
import com.brivilio.lovenovel.comicmodel.Book;
import com.brivilio.lovenovel.comicmodel.OptionItem;
import com.brivilio.lovenovel.net.HttpUtils;
import com.brivilio.lovenovel.net.ReaderParams;
import com.brivilio.lovenovel.utils.LanguageUtil;
import com.brivilio.lovenovel.utils.ObjectBoxUtils;
import com.brivilio.lovenovel.utils.ShareUitls;
import com.brivilio.novelfull.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首次启动: the reader picks boy or girl, then the books to start the shelf with from the ones
 * recommended for that choice (/user/start-recommend).
 */
public class FirstStartActivity extends BaseActivityComic {
    LinearLayout activity_home_viewpager_Book_ScrollView;
    LinearLayout activity_home_sex_layout;
    ImageView chooseBoyImage;
    ImageView chooseGirlImage;
    TextView activity_home_viewpager_ok;
    GridView activity_home_viewpager_Book_GridView;
    TextView dialog_privte_content;

    /**
     * 1 boy, 2 girl, 0 not chosen yet.
     */
    private int sex;
    /**
     * Index i here is row i of the grid once initInfo has run; the ok branch reads both by the
     * same index.
     */
    private List<BaseBookComic> books = new ArrayList<>();

    @Override
    public int initContentView() {
        return R.layout.activity_first_start;
    }

    @Override
    public void initView() {
        dialog_privte_content.setText(LanguageUtil.getString(this, R.string.FirstStartActivity_privacy));
        // Multiple choice mode is what lets several rows be checked at once and read back through
        // isItemChecked.
        activity_home_viewpager_Book_GridView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        // The screen starts on the sex panel; the book panel stays gone until next is pressed with
        // a choice made.
        activity_home_sex_layout.setVisibility(View.VISIBLE);
        activity_home_viewpager_Book_ScrollView.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initInfo(String json) {
        OptionItem optionItem = HttpUtils.getGson().fromJson(json, OptionItem.class);
        // A null reply or null list becomes an empty list. The grid then has no rows, and ok saves
        // nothing.
        books = optionItem == null || optionItem.list == null ? new ArrayList<BaseBookComic>() : optionItem.list;
        List<String> names = new ArrayList<>();
        for (BaseBookComic book : books) {
            names.add(book.name);
        }
        activity_home_viewpager_Book_GridView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        // Every row starts checked, so the user unchecks the books they don't want. With three
        // books, positions 0, 1 and 2 are checked.
        for (int i = 0; i < books.size(); i++) {
            activity_home_viewpager_Book_GridView.setItemChecked(i, true);
        }
    }

    public void getEvent(View view) {
        int id = view.getId();
        if (id == R.id.activity_home_viewpager_sex_boy || id == R.id.activity_home_viewpager_sex_gril) {
            // The boy id maps to 1 and the other id in this branch to 2. Both images are updated
            // so that only the chosen one looks selected.
            sex = id == R.id.activity_home_viewpager_sex_boy ? 1 : 2;
            chooseBoyImage.setSelected(sex == 1);
            chooseGirlImage.setSelected(sex == 2);
        } else if (id == R.id.activity_home_viewpager_next) {
            // Next is ignored while sex is still 0, its default, so no request goes out before a
            // choice.
            if (sex == 0) {
                return;
            }
            // The choice is stored under "sex" before the panel switch and the request, so it is
            // kept even if the request fails.
            ShareUitls.putInt(this, "sex", sex);
            activity_home_sex_layout.setVisibility(View.GONE);
            activity_home_viewpager_Book_ScrollView.setVisibility(View.VISIBLE);
            ReaderParams params = new ReaderParams(activity);
            // Sex goes with the request so the server can answer with books for that choice.
            params.putExtraParams("sex", sex);
            HttpUtils.getInstance().sendRequestRequestParams(activity, "/user/start-recommend", params.generateParamsJson(), new HttpUtils.ResponseListener() {
                @Override
                public void onResponse(String response) {
                    initInfo(response);
                }

                @Override
                public int onErrorResponse(String error) {
                    // On error the grid is left as it was, which is empty if nothing has loaded
                    // yet.
                    return 0;
                }
            });
        } else if (id == R.id.activity_first_viewpager_ok) {
            // If ok is pressed before the recommendations arrive, books is empty, nothing is saved
            // and the activity just finishes.
            for (int i = 0; i < books.size(); i++) {
                if (activity_home_viewpager_Book_GridView.isItemChecked(i)) {
                    Book book = new Book();
                    book.book_id = books.get(i).book_id;
                    book.name = books.get(i).name;
                    book.is_collect = 1;
                    // The shelf position is the grid index, so the second recommended book gets 1.
                    book.BookselfPosition = i;
                    ObjectBoxUtils.addData(book, Book.class);
                }
            }
            finish();
        }
    }
}
