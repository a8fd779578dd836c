/*
 * Fetches a book's chapter catalog from the server and hands it to a DownChapter callback. The
 * request body is built by ReaderParams with book_id added; the response's chapter_list is parsed
 * with the shared Gson, each chapter is stamped with the requested book_id, and the list goes to
 * success. A response that is not a JSON object, a missing or null list, and transport errors all
 * end in fail.
 */
package com.brivilio.lovenovel.ui.read.manager;

import android.app.Activity;

import com.brivilio.lovenovel.comicmodel.BookChapter;
import com.brivilio.lovenovel.net.HttpUtils;
import com.brivilio.lovenovel.net.ReaderParams;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 章节目录: loads a book's chapter list from the server.
 */
public class ChapterManager {

    /**
     * fail's int is passed back as onErrorResponse's result; success is only called with a
     * non-null list.
     */
    public interface DownChapter {
        int fail();

        void success(List<BookChapter> chapters);
    }

    /**
     * POST /chapter/catalog {book_id}; data.chapter_list holds the chapters in reading order.
     */
    public static void downChapter(Activity activity, final long book_id, final DownChapter downChapter) {
        ReaderParams params = new ReaderParams(activity);
        params.putExtraParams("book_id", book_id);
        HttpUtils.getInstance().sendRequestRequestParams(activity, "/chapter/catalog", params.generateParamsJson(), new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                List<BookChapter> chapters;
                try {
                    // A non-object response makes getAsJsonObject throw IllegalStateException; a
                    // missing chapter_list makes get return null, which Gson turns into a null
                    // list handled below.
                    JsonElement list = JsonParser.parseString(response).getAsJsonObject().get("chapter_list");
                    chapters = HttpUtils.getGson().fromJson(list, new TypeToken<List<BookChapter>>() {
                    }.getType());
                } catch (JsonParseException | IllegalStateException e) {
                    downChapter.fail();
                    return;
                }
                if (chapters == null) {
                    downChapter.fail();
                    return;
                }
                // Every chapter gets the requested book_id whatever the JSON held, which
                // getLocalBookTxtPath in FileManager uses to build the chapter's file path.
                for (BookChapter chapter : chapters) {
                    chapter.book_id = book_id;
                }
                downChapter.success(chapters);
            }

            @Override
            public int onErrorResponse(String error) {
                return downChapter.fail();
            }
        });
    }
}
