/*
 * Static description of GoogleOrder that ObjectBox uses to map it to the GoogleOrder table: names,
 * an entity id, one Property per stored field, the id getter and the cursor factory.
 * GoogleOrderCursor takes its property ids and its id getter from here, and queries can use the
 * Property constants to name fields. The EntityInfo methods only return these constants.
 */
package com.brivilio.lovenovel.pay;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox generated properties. Can be used with QueryBuilder.
 */
public final class GoogleOrder_ implements EntityInfo<GoogleOrder> {

    public static final String __DB_NAME = "GoogleOrder";

    public static final int __ENTITY_ID = 7;

    public static final String __ENTITY_NAME = "GoogleOrder";

    public static final Class<GoogleOrder> __ENTITY_CLASS = GoogleOrder.class;

    public static final CursorFactory<GoogleOrder> __CURSOR_FACTORY = new GoogleOrderCursor.Factory();

    @Internal
    static final GoogleOrderIdGetter __ID_GETTER = new GoogleOrderIdGetter();

    /**
     * Must stay above the Property fields, because their initialisers pass it and static fields
     * are set up in textual order.
     */
    public final static GoogleOrder_ __INSTANCE = new GoogleOrder_();

    /**
     * After __INSTANCE come the position, 0 to 6 in the same order as __ALL_PROPERTIES, then the
     * property id that GoogleOrderCursor reads through .id (1 to 7 here), the Java type and the
     * name. The extra true and name mark order_id as the id property.
     */
    public final static Property<GoogleOrder> order_id =
            new Property<>(__INSTANCE, 0, 1, long.class, "order_id", true, "order_id");

    public final static Property<GoogleOrder> productId =
            new Property<>(__INSTANCE, 1, 2, String.class, "productId");

    public final static Property<GoogleOrder> productToken =
            new Property<>(__INSTANCE, 2, 3, String.class, "productToken");

    public final static Property<GoogleOrder> goods_id =
            new Property<>(__INSTANCE, 3, 4, String.class, "goods_id");


    public final static Property<GoogleOrder> uid =
            new Property<>(__INSTANCE, 4, 5, String.class, "uid");

    public final static Property<GoogleOrder> OriginalJson =
            new Property<>(__INSTANCE, 5, 6, String.class, "OriginalJson");


    public final static Property<GoogleOrder> price =
            new Property<>(__INSTANCE, 6, 7, double.class, "price");

    /**
     * Order matches the position argument of each Property, 0 through 6.
     */
    @SuppressWarnings("unchecked")
    public final static Property<GoogleOrder>[] __ALL_PROPERTIES = new Property[]{
            order_id,
            productId,
            productToken,
            goods_id,
            uid,
            OriginalJson,
            price
    };

    /**
     * order_id is the id property: getIdProperty returns it, and GoogleOrderIdGetter reads its
     * value.
     */
    public final static Property<GoogleOrder> __ID_PROPERTY = order_id;

    @Override
    public Property<GoogleOrder> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<GoogleOrder> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<GoogleOrder>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<GoogleOrder> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<GoogleOrder> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    /**
     * Returns whatever order_id is currently set, including a time-based one assigned by
     * httpPayOrder before saving; GoogleOrderCursor.getId delegates here.
     */
    @Internal
    static final class GoogleOrderIdGetter implements IdGetter<GoogleOrder> {
        @Override
        public long getId(GoogleOrder object) {
            return object.getOrder_id();
        }
    }
}
