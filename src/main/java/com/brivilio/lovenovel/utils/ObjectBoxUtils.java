/*
 * Gives access to the app's ObjectBox database and wraps the reader's queries on it: shelf books,
 * single books, a book's download records and stored Google orders. getBoxStore creates the store
 * lazily from the application context and is synchronized, so threads calling it together still
 * build only one store. Each query is built per call and closed by try-with-resources once find
 * has copied its results into the returned list.
 */
package com.brivilio.lovenovel.utils;

import com.brivilio.lovenovel.MyObjectBox;
import com.brivilio.lovenovel.comicbase.BWNApplication;
import com.brivilio.lovenovel.comicmodel.Book;
import com.brivilio.lovenovel.comicmodel.Book_;
import com.brivilio.lovenovel.comicmodel.Downoption;
import com.brivilio.lovenovel.comicmodel.Downoption_;
import com.brivilio.lovenovel.pay.GoogleOrder;

import java.util.List;

import io.objectbox.BoxStore;
import io.objectbox.query.Query;

/**
 * 本地数据库: owns the one BoxStore of the reader (built from MyObjectBox on first use).
 */
public class ObjectBoxUtils {
    /**
     * Null until the first getBoxStore call; every other method reaches the database through
     * getBoxStore.
     */
    private static BoxStore boxStore;

    public static synchronized BoxStore getBoxStore() {
        if (boxStore == null) {
            boxStore = MyObjectBox.builder().androidContext(BWNApplication.applicationContext).build();
        }
        return boxStore;
    }

    /**
     * 插入或更新一条数据 (an id already stored is replaced).
     */
    public static <T> void addData(T data, Class<T> c) {
        // ObjectBox put inserts when the entity's id is 0, assigning a new id, and otherwise
        // overwrites the object with that id.
        getBoxStore().boxFor(c).put(data);
    }

    /**
     * 书架: the collected books in shelf order.
     */
    public static List<Book> getShelfBooks() {
        // Only books whose is_collect is 1, ordered ascending by BookselfPosition.
        try (Query<Book> query = getBoxStore().boxFor(Book.class).query(Book_.is_collect.equal(1)).order(Book_.BookselfPosition).build()) {
            return query.find();
        }
    }

    public static Book getBook(long book_id) {
        // Box.get returns null when no book has that id.
        return getBoxStore().boxFor(Book.class).get(book_id);
    }

    /**
     * 某本书的全部下载记录
     */
    public static List<Downoption> getDownoptionsfData(long book_id) {
        // Matches on the Downoption's book_id field, not its own id, so one book can return
        // several records or an empty list.
        try (Query<Downoption> query = getBoxStore().boxFor(Downoption.class).query(Downoption_.book_id.equal(book_id)).build()) {
            return query.find();
        }
    }

    public static void deleteDownoption(long id) {
        getBoxStore().boxFor(Downoption.class).remove(id);
    }

    public static List<GoogleOrder> getGoogleOrderList() {
        return getBoxStore().boxFor(GoogleOrder.class).getAll();
    }

    public static void removeGoogleOrder(long order_id) {
        getBoxStore().boxFor(GoogleOrder.class).remove(order_id);
    }
}
