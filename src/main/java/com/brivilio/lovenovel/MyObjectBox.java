/*
 * Declares the object-database schema for seven stored entity types and returns a store builder
 * preloaded with it. builder() gets the serialized schema from getModel() and then registers the
 * generated info object for each of the same seven entities. getModel() first records the highest
 * entity, index and relation ids. It then has one build method per entity write that entity's key,
 * properties and flags into a shared ModelBuilder, and finally serializes the result to bytes.
 * Each entity and property carries a small numeric id plus a long uid, and the high-water marks
 * set at the top must agree with the largest ids used below.
 */
package com.brivilio.lovenovel;

import com.brivilio.lovenovel.comicmodel.BookChapter_;
import com.brivilio.lovenovel.comicmodel.BookMarkBean_;
import com.brivilio.lovenovel.comicmodel.Book_;
import com.brivilio.lovenovel.comicmodel.ComicChapter_;
import com.brivilio.lovenovel.comicmodel.Comic_;
import com.brivilio.lovenovel.comicmodel.Downoption_;
import com.brivilio.lovenovel.pay.GoogleOrder_;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.model.EntityFlags;
import io.objectbox.model.PropertyFlags;
import io.objectbox.model.PropertyType;

/**
 * Holds only static methods and keeps no state, so each builder() call produces a fresh model byte
 * array and a fresh BoxStoreBuilder.
 */
public class MyObjectBox {
    public static BoxStoreBuilder builder() {
        // The schema bytes are built first and passed to the constructor, and the entity() calls
        // that follow add the generated per-entity info objects for the same seven entities that
        // getModel() describes.
        BoxStoreBuilder builder = new BoxStoreBuilder(MyObjectBox.getModel());
        // Keep this list and the build calls in getModel() in step, in the same order, so that an
        // entity added to one is also added to the other.
        builder.entity(Book_.__INSTANCE);
        builder.entity(BookChapter_.__INSTANCE);
        builder.entity(BookMarkBean_.__INSTANCE);
        builder.entity(Comic_.__INSTANCE);
        builder.entity(ComicChapter_.__INSTANCE);
        builder.entity(Downoption_.__INSTANCE);
        builder.entity(GoogleOrder_.__INSTANCE);
        // The builder is returned unbuilt, so callers can still set further options before
        // creating the store from it.
        return builder;
    }

    /**
     * Each call starts from an empty ModelBuilder, so the bytes depend only on the literal ids,
     * uids, names and flags written in this class.
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // 7 is the largest entity id below, and the uid is GoogleOrder's uid, so a new entity
        // would take id 8, and this line would move to 8 with that entity's uid.
        modelBuilder.lastEntityId(7, 2763439591227051519L);
        // The schema has a single index, Downoption.file_name, declared with indexId(1,
        // 572041709985537751L). This pair equals it, and a second index would take id 2.
        modelBuilder.lastIndexId(1, 572041709985537751L);
        // Zero with uid 0 because no entity declares a relation, and links such as
        // BookChapter.book_id are plain long properties.
        modelBuilder.lastRelationId(0, 0L);
        // Each build method opens, fills and closes one entity on the shared ModelBuilder, so
        // these calls run one after another and never interleave.
        MyObjectBox.buildEntityBook(modelBuilder);
        MyObjectBox.buildEntityBookChapter(modelBuilder);
        MyObjectBox.buildEntityBookMarkBean(modelBuilder);
        MyObjectBox.buildEntityComic(modelBuilder);
        MyObjectBox.buildEntityComicChapter(modelBuilder);
        MyObjectBox.buildEntityDownoption(modelBuilder);
        MyObjectBox.buildEntityGoogleOrder(modelBuilder);
        // Serializes everything recorded above into the byte form that the BoxStoreBuilder
        // constructor takes.
        return modelBuilder.build();
    }

    private static void buildEntityBook(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Book");
        // Entity id 1. lastPropertyId(26, ...) repeats the id and uid of isLocal, the last
        // property, so appending a property means giving it id 27 with a new uid and moving this
        // pair to match.
        entityBuilder.id(1, 7414469311024572239L).lastPropertyId(26, 1723470410760018237L);
        // With this flag the store creates each Book through its no-argument constructor and then
        // fills in the fields, so the entity class has to keep such a constructor.
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        // book_id is the key. It carries ID and ID_SELF_ASSIGNABLE, unlike the other properties,
        // which carry NOT_NULL or none.
        entityBuilder.property("book_id", PropertyType.Long).id(1, 6988920756756068518L).flags(PropertyFlags.ID | PropertyFlags.ID_SELF_ASSIGNABLE);
        entityBuilder.property("name", PropertyType.String).id(2, 554799685029556159L);
        // Numeric and Bool columns carry NOT_NULL, while String columns carry no flag, so only the
        // string columns of a stored Book can be null.
        entityBuilder.property("is_collect", PropertyType.Int).id(3, 7093187410993111864L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("cover", PropertyType.String).id(4, 8678448691001354749L);
        entityBuilder.property("author", PropertyType.String).id(5, 6896024984423842709L);
        entityBuilder.property("new_chapter", PropertyType.Int).id(6, 4723685897222494841L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("allPercent", PropertyType.String).id(7, 3844121480628049135L);
        entityBuilder.property("total_chapter", PropertyType.Int).id(8, 3819414727291413924L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("current_chapter_id", PropertyType.Long).id(9, 8240634174711646356L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("current_chapter_id_hasData", PropertyType.Long).id(10, 7259556819787824676L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("current_chapter_text", PropertyType.String).id(11, 177023071102067149L);
        entityBuilder.property("current_listen_chapter_id", PropertyType.Long).id(12, 636270342089676763L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("is_read", PropertyType.Int).id(13, 7023613642865556927L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("current_chapter_displayOrder", PropertyType.Int).id(14, 869417684030762949L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("current_chapter_listen_displayOrder", PropertyType.Int).id(15, 3979572668836989235L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("Chapter_text", PropertyType.String).id(16, 486106994246637001L);
        entityBuilder.property("description", PropertyType.String).id(17, 7679190602777516815L);
        entityBuilder.property("BookselfPosition", PropertyType.Int).id(18, 6872158971890132232L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("language", PropertyType.String).id(19, 6058337185604803639L);
        entityBuilder.property("speed", PropertyType.String).id(20, 734815048507380442L);
        // isRecommend and isLocal use the Bool type, while is_collect and is_read above are Int,
        // so code reading those two compares numbers rather than booleans.
        entityBuilder.property("isRecommend", PropertyType.Bool).id(21, 8314018947872658402L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("author_id", PropertyType.Long).id(22, 51573700844019909L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("author_name", PropertyType.String).id(23, 2452327432836515084L);
        entityBuilder.property("author_avatar", PropertyType.String).id(24, 5599924886267172814L);
        entityBuilder.property("author_note", PropertyType.String).id(25, 722909616574717135L);
        entityBuilder.property("isLocal", PropertyType.Bool).id(26, 1723470410760018237L).flags(PropertyFlags.NOT_NULL);
        // Closes Book, and each build method ends with this call before the next one opens its
        // entity.
        entityBuilder.entityDone();
    }

    private static void buildEntityBookChapter(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BookChapter");
        // Entity id 2, and the lastPropertyId pair matches reward_num, id 18.
        entityBuilder.id(2, 3709645334450574073L).lastPropertyId(18, 7372019586790886416L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        // chapter_id is the key, with the same ID | ID_SELF_ASSIGNABLE flags as the other entities' keys.
        entityBuilder.property("chapter_id", PropertyType.Long).id(1, 7505806468449336367L).flags(PropertyFlags.ID | PropertyFlags.ID_SELF_ASSIGNABLE);
        entityBuilder.property("chapter_title", PropertyType.String).id(2, 3344870191473987173L);
        entityBuilder.property("is_vip", PropertyType.Int).id(3, 2013233104387071765L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("display_order", PropertyType.Int).id(4, 4527133824090031035L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("is_preview", PropertyType.Int).id(5, 9073044409230711495L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("is_read", PropertyType.Int).id(6, 2150445952030866310L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("update_time", PropertyType.String).id(7, 1204925901155398187L);
        entityBuilder.property("next_chapter", PropertyType.Long).id(8, 228529570370517759L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("last_chapter", PropertyType.Long).id(9, 545270488880078772L).flags(PropertyFlags.NOT_NULL);
        // book_id here is an ordinary long column with no index and no relation, so nothing in the
        // schema ties it to Book's key beyond the stored value.
        entityBuilder.property("book_id", PropertyType.Long).id(10, 5514231729400996558L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("chapteritem_begin", PropertyType.Long).id(11, 4914149801524083453L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("chapter_path", PropertyType.String).id(12, 4794360942031228283L);
        entityBuilder.property("chapter_text", PropertyType.String).id(13, 8978850930718746457L);
        entityBuilder.property("PagePos", PropertyType.Int).id(14, 929895005775883507L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("author_note", PropertyType.String).id(15, 8753744218059860519L);
        entityBuilder.property("comment_num", PropertyType.String).id(16, 8748860446157640250L);
        entityBuilder.property("ticket_num", PropertyType.String).id(17, 3405645292647879141L);
        entityBuilder.property("reward_num", PropertyType.String).id(18, 7372019586790886416L);
        entityBuilder.entityDone();
    }

    private static void buildEntityBookMarkBean(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BookMarkBean");
        // Entity id 3, with coordinate, id 8, as its last property.
        entityBuilder.id(3, 5993851497838107512L).lastPropertyId(8, 3046630180088273525L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        // mark_id is self-assignable like the other keys, so a bookmark put with mark_id 15 is
        // stored under 15 rather than under an id chosen by the store.
        entityBuilder.property("mark_id", PropertyType.Long).id(1, 5860486716782620164L).flags(PropertyFlags.ID | PropertyFlags.ID_SELF_ASSIGNABLE);
        // book_id and chapter_id tie a bookmark to its book and chapter by value only, as NOT_NULL
        // longs with no relation declared.
        entityBuilder.property("book_id", PropertyType.Long).id(2, 4220900265082099798L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("chapter_id", PropertyType.Long).id(3, 2112271404985940587L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("addTime", PropertyType.Long).id(4, 3522996852065159812L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("title", PropertyType.String).id(5, 7980416815825033016L);
        entityBuilder.property("content", PropertyType.String).id(6, 8558306966321888262L);
        entityBuilder.property("position", PropertyType.Int).id(7, 5455453480281442992L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("coordinate", PropertyType.Int).id(8, 3046630180088273525L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.entityDone();
    }

    /**
     * Comic shares several property names with Book, such as name, description, is_collect and
     * BookselfPosition, but it is a separate entity with its own ids and uids, so these columns
     * are distinct.
     */
    private static void buildEntityComic(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Comic");
        // Entity id 4, with isRecommend, id 17, as its last property.
        entityBuilder.id(4, 2379200134257094108L).lastPropertyId(17, 3803690468219374166L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("comic_id", PropertyType.Long).id(1, 7762332991173291652L).flags(PropertyFlags.ID | PropertyFlags.ID_SELF_ASSIGNABLE);
        entityBuilder.property("name", PropertyType.String).id(2, 824883294729315072L);
        entityBuilder.property("vertical_cover", PropertyType.String).id(3, 2604920821730440021L);
        entityBuilder.property("total_chapters", PropertyType.Int).id(4, 515193139652353659L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("new_chapter", PropertyType.Int).id(5, 2809253222821818893L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("description", PropertyType.String).id(6, 1108032078833970467L);
        entityBuilder.property("is_collect", PropertyType.Int).id(7, 9020671977538963123L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("author", PropertyType.String).id(8, 3139024439887302013L);
        entityBuilder.property("current_chapter_id", PropertyType.Long).id(9, 6298480738804147930L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("is_read", PropertyType.Int).id(10, 3350189208823556817L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("current_display_order", PropertyType.Int).id(11, 8995344076077937732L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("current_chapter_name", PropertyType.String).id(12, 2445497883502711645L);
        entityBuilder.property("Chapter_text", PropertyType.String).id(13, 442899076723343868L);
        entityBuilder.property("last_chapter_time", PropertyType.String).id(14, 2306325167421970387L);
        entityBuilder.property("down_chapters", PropertyType.Int).id(15, 747095321562798817L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("BookselfPosition", PropertyType.Int).id(16, 8559997264952216965L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("isRecommend", PropertyType.Bool).id(17, 3803690468219374166L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.entityDone();
    }

    /**
     * Builds ComicChapter, whose comic_id holds the value of a Comic key in the same value-only
     * way that BookChapter stores book_id.
     */
    private static void buildEntityComicChapter(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ComicChapter");
        // Entity id 5, with can_read, id 19, as its last property.
        entityBuilder.id(5, 2703593096563268241L).lastPropertyId(19, 460863183115683901L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        // Property names are scoped to their entity, so this key named chapter_id does not clash
        // with BookChapter.chapter_id or BookMarkBean.chapter_id.
        entityBuilder.property("chapter_id", PropertyType.Long).id(1, 1227309647384681275L).flags(PropertyFlags.ID | PropertyFlags.ID_SELF_ASSIGNABLE);
        entityBuilder.property("comic_id", PropertyType.Long).id(2, 4144248714006860143L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("chapter_title", PropertyType.String).id(3, 7982281978688145549L);
        entityBuilder.property("subtitle", PropertyType.String).id(4, 5324255897347711645L);
        entityBuilder.property("small_cover", PropertyType.String).id(5, 1249975879742894675L);
        entityBuilder.property("display_order", PropertyType.Int).id(6, 5184709197306288129L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("is_vip", PropertyType.Int).id(7, 3822804122031458768L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("is_preview", PropertyType.Int).id(8, 5365597446021492690L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("updated_at", PropertyType.String).id(9, 5695352678181035562L);
        entityBuilder.property("last_chapter", PropertyType.Long).id(10, 2173013840656324077L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("next_chapter", PropertyType.Long).id(11, 7699878887743689218L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("display_label", PropertyType.String).id(12, 8414187402283052150L);
        entityBuilder.property("ComicChapterPath", PropertyType.String).id(13, 2342391080093456417L);
        // IsRead is Bool here, while Book, BookChapter and Comic keep their is_read as Int.
        entityBuilder.property("IsRead", PropertyType.Bool).id(14, 1984314117135444673L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("ImagesText", PropertyType.String).id(15, 2855020784662608558L);
        entityBuilder.property("current_read_img_order", PropertyType.Int).id(16, 2655693858793066497L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("current_read_img_image_id", PropertyType.String).id(17, 7974328936000169335L);
        entityBuilder.property("downStatus", PropertyType.Int).id(18, 797616988452154240L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("can_read", PropertyType.Int).id(19, 460863183115683901L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.entityDone();
    }

    /**
     * Downoption schema. It is the only entity that declares an index. Its key is named id and
     * carries ID without ID_SELF_ASSIGNABLE.
     */
    private static void buildEntityDownoption(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Downoption");
        // Entity id 6, with progress, id 18, as its last property.
        entityBuilder.id(6, 8678218356105737981L).lastPropertyId(18, 4910650518829239146L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        // Without ID_SELF_ASSIGNABLE the store hands out this key. A Downoption put with id 0 is
        // given the next free id, and that id is written back to the object.
        entityBuilder.property("id", PropertyType.Long).id(1, 7886446272406768219L).flags(PropertyFlags.ID);
        entityBuilder.property("label", PropertyType.String).id(2, 3465346492900674789L);
        entityBuilder.property("s_chapter", PropertyType.Long).id(3, 8091810645021307734L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("down_num", PropertyType.Int).id(4, 7321767045721157812L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("down_cunrrent_num", PropertyType.Int).id(5, 7140519992694368653L).flags(PropertyFlags.NOT_NULL);
        // INDEX_HASH indexes a hash of each file_name rather than the full string, which suits
        // equality lookups. The indexId pair must stay identical to the one passed to lastIndexId
        // in getModel().
        entityBuilder.property("file_name", PropertyType.String).id(6, 6478537645870461077L).flags(PropertyFlags.INDEX_HASH).indexId(1, 572041709985537751L);
        entityBuilder.property("isdown", PropertyType.Bool).id(7, 1623761677648268118L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("book_id", PropertyType.Long).id(8, 2175168480874450386L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("cover", PropertyType.String).id(9, 4166889818171600452L);
        entityBuilder.property("bookname", PropertyType.String).id(10, 8283941380922500941L);
        entityBuilder.property("description", PropertyType.String).id(11, 461437639498357385L);
        entityBuilder.property("downoption_size", PropertyType.String).id(12, 6510218191770327424L);
        entityBuilder.property("downoption_date", PropertyType.Long).id(13, 805725081468563129L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("start_order", PropertyType.Int).id(14, 5232730646957444321L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("end_order", PropertyType.Int).id(15, 6163011414437951589L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("showHead", PropertyType.Bool).id(16, 9196067411944338690L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("downTime", PropertyType.Long).id(17, 280513238000798038L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("progress", PropertyType.Int).id(18, 4910650518829239146L).flags(PropertyFlags.NOT_NULL);
        // Closes Downoption, the only entity here whose key is not self-assignable.
        entityBuilder.entityDone();
    }

    private static void buildEntityGoogleOrder(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("GoogleOrder");
        // Entity id 7 is the highest in the schema and the one named by lastEntityId, and its last
        // property is price, id 7.
        entityBuilder.id(7, 2763439591227051519L).lastPropertyId(7, 88487815816888573L);
        // From here on, the entity flags, property types and property flags are given as raw
        // numbers instead of the EntityFlags, PropertyFlags and PropertyType constants used above.
        // The values are passed to the builder as they stand.
        entityBuilder.flags(1);
        // order_id is the key, and its flag value 1 | 128, that is 129, is the only combined flag
        // in this entity.
        entityBuilder.property("order_id", 6).id(1, 7063751311106353285L).flags(1 | 128);
        // productId through OriginalJson all pass type 9 and no flags, while price alone passes
        // type 8 with flag 4.
        entityBuilder.property("productId", 9).id(2, 6780543369597013393L);
        entityBuilder.property("productToken", 9).id(3, 5177534199267380694L);
        entityBuilder.property("goods_id", 9).id(4, 995759482206827996L);
        entityBuilder.property("uid", 9).id(5, 3143931922170965592L);
        entityBuilder.property("OriginalJson", 9).id(6, 3054656245619967674L);
        entityBuilder.property("price", 8).id(7, 88487815816888573L).flags(4);
        // Closes GoogleOrder, the last entity, after which getModel() serializes the whole model.
        entityBuilder.entityDone();
    }
}
