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

/**
 * Declares the database schema for the seven stored types and hands it to ObjectBox. The numeric
 * id and uid pairs below are what tie each entity and property to data already on the device, so
 * an existing pair is never edited or reused for something else.
 */
public class MyObjectBox {
    /**
     * Starts a store setup with the schema from getModel and registers the metadata class of each
     * of the seven entities. Every entity built in getModel needs a matching registration here.
     * Callers add options and build the store themselves.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(MyObjectBox.getModel());
        builder.entity(Book_.__INSTANCE);
        builder.entity(BookChapter_.__INSTANCE);
        builder.entity(BookMarkBean_.__INSTANCE);
        builder.entity(Comic_.__INSTANCE);
        builder.entity(ComicChapter_.__INSTANCE);
        builder.entity(Downoption_.__INSTANCE);
        builder.entity(GoogleOrder_.__INSTANCE);
        return builder;
    }

    /**
     * Builds the schema as bytes. The three "last" markers must match the highest id and uid in
     * use for entities, indexes and relations, or the model will not line up with the entities
     * declared below.
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // Matches GoogleOrder, the seventh and highest entity, with the same uid.
        modelBuilder.lastEntityId(7, 2763439591227051519L);
        // Matches the single index, declared on Downoption.file_name with the same uid.
        modelBuilder.lastIndexId(1, 572041709985537751L);
        // No relations are declared, so the relation marker stays at zero.
        modelBuilder.lastRelationId(0, 0L);
        MyObjectBox.buildEntityBook(modelBuilder);
        MyObjectBox.buildEntityBookChapter(modelBuilder);
        MyObjectBox.buildEntityBookMarkBean(modelBuilder);
        MyObjectBox.buildEntityComic(modelBuilder);
        MyObjectBox.buildEntityComicChapter(modelBuilder);
        MyObjectBox.buildEntityDownoption(modelBuilder);
        MyObjectBox.buildEntityGoogleOrder(modelBuilder);
        return modelBuilder.build();
    }

    /**
     * Book schema. Its lastPropertyId, 26, has the same uid as isLocal, the last property. A new
     * property would take id 27 with a new uid, and lastPropertyId would move with it.
     */
    private static void buildEntityBook(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Book");
        // The entity id and uid pair must stay as they are for existing Book rows to keep
        // matching.
        entityBuilder.id(1, 7414469311024572239L).lastPropertyId(26, 1723470410760018237L);
        entityBuilder.flags(1);
        // book_id is the key. It carries flags 1 and 128, unlike the other properties, which carry
        // 4 or none.
        entityBuilder.property("book_id", 6).id(1, 6988920756756068518L).flags(1 | 128);
        entityBuilder.property("name", 9).id(2, 554799685029556159L);
        entityBuilder.property("is_collect", 5).id(3, 7093187410993111864L).flags(4);
        entityBuilder.property("cover", 9).id(4, 8678448691001354749L);
        entityBuilder.property("author", 9).id(5, 6896024984423842709L);
        entityBuilder.property("new_chapter", 5).id(6, 4723685897222494841L).flags(4);
        entityBuilder.property("allPercent", 9).id(7, 3844121480628049135L);
        entityBuilder.property("total_chapter", 5).id(8, 3819414727291413924L).flags(4);
        entityBuilder.property("current_chapter_id", 6).id(9, 8240634174711646356L).flags(4);
        entityBuilder.property("current_chapter_id_hasData", 6).id(10, 7259556819787824676L).flags(4);
        entityBuilder.property("current_chapter_text", 9).id(11, 177023071102067149L);
        entityBuilder.property("current_listen_chapter_id", 6).id(12, 636270342089676763L).flags(4);
        entityBuilder.property("is_read", 5).id(13, 7023613642865556927L).flags(4);
        entityBuilder.property("current_chapter_displayOrder", 5).id(14, 869417684030762949L).flags(4);
        entityBuilder.property("current_chapter_listen_displayOrder", 5).id(15, 3979572668836989235L).flags(4);
        entityBuilder.property("Chapter_text", 9).id(16, 486106994246637001L);
        entityBuilder.property("description", 9).id(17, 7679190602777516815L);
        entityBuilder.property("BookselfPosition", 5).id(18, 6872158971890132232L).flags(4);
        entityBuilder.property("language", 9).id(19, 6058337185604803639L);
        entityBuilder.property("speed", 9).id(20, 734815048507380442L);
        entityBuilder.property("isRecommend", 1).id(21, 8314018947872658402L).flags(4);
        entityBuilder.property("author_id", 6).id(22, 51573700844019909L).flags(4);
        entityBuilder.property("author_name", 9).id(23, 2452327432836515084L);
        entityBuilder.property("author_avatar", 9).id(24, 5599924886267172814L);
        entityBuilder.property("author_note", 9).id(25, 722909616574717135L);
        entityBuilder.property("isLocal", 1).id(26, 1723470410760018237L).flags(4);
        entityBuilder.entityDone();
    }

    private static void buildEntityBookChapter(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BookChapter");
        entityBuilder.id(2, 3709645334450574073L).lastPropertyId(18, 7372019586790886416L);
        entityBuilder.flags(1);
        // chapter_id is the key, with the same 1 | 128 flags as the other entities' keys.
        entityBuilder.property("chapter_id", 6).id(1, 7505806468449336367L).flags(1 | 128);
        entityBuilder.property("chapter_title", 9).id(2, 3344870191473987173L);
        entityBuilder.property("is_vip", 5).id(3, 2013233104387071765L).flags(4);
        entityBuilder.property("display_order", 5).id(4, 4527133824090031035L).flags(4);
        entityBuilder.property("is_preview", 5).id(5, 9073044409230711495L).flags(4);
        entityBuilder.property("is_read", 5).id(6, 2150445952030866310L).flags(4);
        entityBuilder.property("update_time", 9).id(7, 1204925901155398187L);
        entityBuilder.property("next_chapter", 6).id(8, 228529570370517759L).flags(4);
        entityBuilder.property("last_chapter", 6).id(9, 545270488880078772L).flags(4);
        entityBuilder.property("book_id", 6).id(10, 5514231729400996558L).flags(4);
        entityBuilder.property("chapteritem_begin", 6).id(11, 4914149801524083453L).flags(4);
        entityBuilder.property("chapter_path", 9).id(12, 4794360942031228283L);
        entityBuilder.property("chapter_text", 9).id(13, 8978850930718746457L);
        entityBuilder.property("PagePos", 5).id(14, 929895005775883507L).flags(4);
        entityBuilder.property("author_note", 9).id(15, 8753744218059860519L);
        entityBuilder.property("comment_num", 9).id(16, 8748860446157640250L);
        entityBuilder.property("ticket_num", 9).id(17, 3405645292647879141L);
        entityBuilder.property("reward_num", 9).id(18, 7372019586790886416L);
        entityBuilder.entityDone();
    }

    private static void buildEntityBookMarkBean(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BookMarkBean");
        entityBuilder.id(3, 5993851497838107512L).lastPropertyId(8, 3046630180088273525L);
        entityBuilder.flags(1);
        // mark_id is the key. lastPropertyId 8 matches coordinate, the last property.
        entityBuilder.property("mark_id", 6).id(1, 5860486716782620164L).flags(1 | 128);
        entityBuilder.property("book_id", 6).id(2, 4220900265082099798L).flags(4);
        entityBuilder.property("chapter_id", 6).id(3, 2112271404985940587L).flags(4);
        entityBuilder.property("addTime", 6).id(4, 3522996852065159812L).flags(4);
        entityBuilder.property("title", 9).id(5, 7980416815825033016L);
        entityBuilder.property("content", 9).id(6, 8558306966321888262L);
        entityBuilder.property("position", 5).id(7, 5455453480281442992L).flags(4);
        entityBuilder.property("coordinate", 5).id(8, 3046630180088273525L).flags(4);
        entityBuilder.entityDone();
    }

    /**
     * Comic schema. Its lastPropertyId is 17 and has the same uid as isRecommend.
     */
    private static void buildEntityComic(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Comic");
        entityBuilder.id(4, 2379200134257094108L).lastPropertyId(17, 3803690468219374166L);
        entityBuilder.flags(1);
        entityBuilder.property("comic_id", 6).id(1, 7762332991173291652L).flags(1 | 128);
        entityBuilder.property("name", 9).id(2, 824883294729315072L);
        entityBuilder.property("vertical_cover", 9).id(3, 2604920821730440021L);
        entityBuilder.property("total_chapters", 5).id(4, 515193139652353659L).flags(4);
        entityBuilder.property("new_chapter", 5).id(5, 2809253222821818893L).flags(4);
        entityBuilder.property("description", 9).id(6, 1108032078833970467L);
        entityBuilder.property("is_collect", 5).id(7, 9020671977538963123L).flags(4);
        entityBuilder.property("author", 9).id(8, 3139024439887302013L);
        entityBuilder.property("current_chapter_id", 6).id(9, 6298480738804147930L).flags(4);
        entityBuilder.property("is_read", 5).id(10, 3350189208823556817L).flags(4);
        entityBuilder.property("current_display_order", 5).id(11, 8995344076077937732L).flags(4);
        entityBuilder.property("current_chapter_name", 9).id(12, 2445497883502711645L);
        entityBuilder.property("Chapter_text", 9).id(13, 442899076723343868L);
        entityBuilder.property("last_chapter_time", 9).id(14, 2306325167421970387L);
        entityBuilder.property("down_chapters", 5).id(15, 747095321562798817L).flags(4);
        entityBuilder.property("BookselfPosition", 5).id(16, 8559997264952216965L).flags(4);
        entityBuilder.property("isRecommend", 1).id(17, 3803690468219374166L).flags(4);
        entityBuilder.entityDone();
    }

    /**
     * ComicChapter schema. Its lastPropertyId is 19 and has the same uid as can_read.
     */
    private static void buildEntityComicChapter(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ComicChapter");
        entityBuilder.id(5, 2703593096563268241L).lastPropertyId(19, 460863183115683901L);
        entityBuilder.flags(1);
        entityBuilder.property("chapter_id", 6).id(1, 1227309647384681275L).flags(1 | 128);
        entityBuilder.property("comic_id", 6).id(2, 4144248714006860143L).flags(4);
        entityBuilder.property("chapter_title", 9).id(3, 7982281978688145549L);
        entityBuilder.property("subtitle", 9).id(4, 5324255897347711645L);
        entityBuilder.property("small_cover", 9).id(5, 1249975879742894675L);
        entityBuilder.property("display_order", 5).id(6, 5184709197306288129L).flags(4);
        entityBuilder.property("is_vip", 5).id(7, 3822804122031458768L).flags(4);
        entityBuilder.property("is_preview", 5).id(8, 5365597446021492690L).flags(4);
        entityBuilder.property("updated_at", 9).id(9, 5695352678181035562L);
        entityBuilder.property("last_chapter", 6).id(10, 2173013840656324077L).flags(4);
        entityBuilder.property("next_chapter", 6).id(11, 7699878887743689218L).flags(4);
        entityBuilder.property("display_label", 9).id(12, 8414187402283052150L);
        entityBuilder.property("ComicChapterPath", 9).id(13, 2342391080093456417L);
        entityBuilder.property("IsRead", 1).id(14, 1984314117135444673L).flags(4);
        entityBuilder.property("ImagesText", 9).id(15, 2855020784662608558L);
        entityBuilder.property("current_read_img_order", 5).id(16, 2655693858793066497L).flags(4);
        entityBuilder.property("current_read_img_image_id", 9).id(17, 7974328936000169335L);
        entityBuilder.property("downStatus", 5).id(18, 797616988452154240L).flags(4);
        entityBuilder.property("can_read", 5).id(19, 460863183115683901L).flags(4);
        entityBuilder.entityDone();
    }

    /**
     * Downoption schema. It is the only entity that declares an index. Its key is named id and
     * carries flag 1 without 128.
     */
    private static void buildEntityDownoption(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Downoption");
        entityBuilder.id(6, 8678218356105737981L).lastPropertyId(18, 4910650518829239146L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 7886446272406768219L).flags(1);
        entityBuilder.property("label", 9).id(2, 3465346492900674789L);
        entityBuilder.property("s_chapter", 6).id(3, 8091810645021307734L).flags(4);
        entityBuilder.property("down_num", 5).id(4, 7321767045721157812L).flags(4);
        entityBuilder.property("down_cunrrent_num", 5).id(5, 7140519992694368653L).flags(4);
        // Only this property links to an index. indexId(1, ...) uses the same pair as lastIndexId
        // in getModel, so a second index would take id 2 and both places would change together.
        entityBuilder.property("file_name", 9).id(6, 6478537645870461077L).flags(2048).indexId(1, 572041709985537751L);
        entityBuilder.property("isdown", 1).id(7, 1623761677648268118L).flags(4);
        entityBuilder.property("book_id", 6).id(8, 2175168480874450386L).flags(4);
        entityBuilder.property("cover", 9).id(9, 4166889818171600452L);
        entityBuilder.property("bookname", 9).id(10, 8283941380922500941L);
        entityBuilder.property("description", 9).id(11, 461437639498357385L);
        entityBuilder.property("downoption_size", 9).id(12, 6510218191770327424L);
        entityBuilder.property("downoption_date", 6).id(13, 805725081468563129L).flags(4);
        entityBuilder.property("start_order", 5).id(14, 5232730646957444321L).flags(4);
        entityBuilder.property("end_order", 5).id(15, 6163011414437951589L).flags(4);
        entityBuilder.property("showHead", 1).id(16, 9196067411944338690L).flags(4);
        entityBuilder.property("downTime", 6).id(17, 280513238000798038L).flags(4);
        entityBuilder.property("progress", 5).id(18, 4910650518829239146L).flags(4);
        entityBuilder.entityDone();
    }

    /**
     * GoogleOrder schema. Entity id 7 is the one named by lastEntityId, so a new entity would take
     * id 8 and update that marker too.
     */
    private static void buildEntityGoogleOrder(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("GoogleOrder");
        entityBuilder.id(7, 2763439591227051519L).lastPropertyId(7, 88487815816888573L);
        entityBuilder.flags(1);
        entityBuilder.property("order_id", 6).id(1, 7063751311106353285L).flags(1 | 128);
        entityBuilder.property("productId", 9).id(2, 6780543369597013393L);
        entityBuilder.property("productToken", 9).id(3, 5177534199267380694L);
        entityBuilder.property("goods_id", 9).id(4, 995759482206827996L);
        entityBuilder.property("uid", 9).id(5, 3143931922170965592L);
        entityBuilder.property("OriginalJson", 9).id(6, 3054656245619967674L);
        // price is the only property declared with type code 8. lastPropertyId 7 has the same uid
        // as this property.
        entityBuilder.property("price", 8).id(7, 88487815816888573L).flags(4);
        entityBuilder.entityDone();
    }
}
