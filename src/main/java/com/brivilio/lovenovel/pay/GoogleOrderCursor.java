/*
 * Writes GoogleOrder objects into an ObjectBox store and reports their ids, using the property ids
 * published by GoogleOrder_. put sends productId, productToken, goods_id and uid in one native
 * collect call, and OriginalJson plus price in a second. It then copies the id returned by the
 * store back into the entity. Factory lets GoogleOrder_ supply ObjectBox with a way to build this
 * cursor for a transaction.
 */
package com.brivilio.lovenovel.pay;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox Java Entity Cursor.
 */
public final class GoogleOrderCursor extends Cursor<GoogleOrder> {

    private final static GoogleOrder_.GoogleOrderIdGetter ID_GETTER = GoogleOrder_.__ID_GETTER;

    /**
     * Property ids cached from GoogleOrder_; put passes them to the collect calls to say which
     * column each value fills.
     */
    private final static int __ID_productId = GoogleOrder_.productId.id;
    private final static int __ID_productToken = GoogleOrder_.productToken.id;
    private final static int __ID_goods_id = GoogleOrder_.goods_id.id;
    private final static int __ID_uid = GoogleOrder_.uid.id;
    private final static int __ID_OriginalJson = GoogleOrder_.OriginalJson.id;
    private final static int __ID_price = GoogleOrder_.price.id;

    public GoogleOrderCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, GoogleOrder_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(GoogleOrder entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its database table.
     *
     * @return The ID of the object within its table.
     */
    @Override
    public final long put(GoogleOrder entity) {
        String productId = entity.getProductId();
        // A null string is paired with property id 0 so its value is skipped; for example, a null
        // productToken sends 0 and null in its slot.
        int __id1 = productId != null ? __ID_productId : 0;
        String productToken = entity.getProductToken();
        int __id2 = productToken != null ? __ID_productToken : 0;
        String goods_id = entity.getGoods_id();
        int __id3 = goods_id != null ? __ID_goods_id : 0;
        String uid = entity.uid;
        int __id4 = uid != null ? __ID_uid : 0;

        // First of two calls for one object: it passes id 0 and only the four strings productId,
        // productToken, goods_id and uid.
        collect400000(cursor, 0, 1,
                __id1, productId, __id2, productToken, __id3, goods_id, __id4, uid);

        String originalJson = entity.getOriginalJson();
        int __id5 = originalJson != null ? __ID_OriginalJson : 0;

        // The second call passes the entity's own order_id, adds OriginalJson and price, and
        // returns the id under which the row was stored; unused slots get 0 or null. price is
        // always sent, because a double cannot be null.
        long __entityId = collect313311(cursor, entity.getOrder_id(), 2,
                __id5, originalJson, 0, null, 0, null, 0, null,
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0,
                0, 0, __ID_price, entity.price);
        // Writes the stored id back so the caller's object matches its row.
        entity.setOrder_id(__entityId);
        return __entityId;
    }

    /**
     * Creates a cursor bound to the given transaction and native handle; GoogleOrder_ exposes an
     * instance as __CURSOR_FACTORY.
     */
    @Internal
    static final class Factory implements CursorFactory<GoogleOrder> {
        @Override
        public Cursor<GoogleOrder> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new GoogleOrderCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
