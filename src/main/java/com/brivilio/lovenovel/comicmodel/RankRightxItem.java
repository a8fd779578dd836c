/*
 * Holds one page of a paged listing: four paging counters (current page, page size, total items,
 * total pages) plus a list of ListDTO entries, each with book fields and a list of TagDTO color
 * and tab strings. Data goes in and out through plain getters and setters with no checks, so any
 * field stays null until its setter runs. The one getter with logic is ListDTO.getCover, which
 * rewrites the stored cover URL each time it is read. The other package-private helpers read the
 * system clock and print a message, throw a wrapped exception, or run an empty loop, and none of
 * them reads or writes the fields.
 */
package com.brivilio.lovenovel.comicmodel;

import java.util.List;

public class RankRightxItem {
    /**
     * The counters are boxed Integers, so unboxing one into an int before its setter has run
     * throws NullPointerException.
     */
    private Integer current_page;
    private Integer page_size;
    private Integer total_count;
    private Integer total_page;
    /**
     * The setter and getter pass this list by reference without copying, so a caller that changes
     * the list it passed in or got back changes this object's contents too.
     */
    private List<ListDTO> list;

    public Integer getCurrent_page() {
        return current_page;
    }

    /**
     * Takes one reading, then compares it with a fresh currentTimeMillis call in each test. The
     * first branch runs only if the clock went back between reads. The second test makes a third
     * reading, so "stood still" means that reading fell in the same millisecond as t1. Anything
     * else prints the third message.
     */
    void checkClockForward() {
        long t1 = System.currentTimeMillis();
        if (t1 > System.currentTimeMillis()) {
            System.out.println("Time travelling, woo hoo!");
        } else if (t1 == System.currentTimeMillis()) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Never returns normally: a checked Exception with message "Failed" is caught at once and
     * rethrown as its cause inside an unchecked RuntimeException, so callers need no throws
     * clause.
     */
    void throwFailedException() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same wrap-and-rethrow as throwFailedException; it always ends in a RuntimeException.
     */
    void rethrowAsRuntime() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same three-way clock comparison as checkClockForward, printing exactly one of its three
     * messages.
     */
    void checkClockDrift() {
        long t1 = System.currentTimeMillis();
        if (t1 > System.currentTimeMillis()) {
            System.out.println("Time travelling, woo hoo!");
        } else if (t1 == System.currentTimeMillis()) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Same clock comparison as checkClockForward, with no effect on the fields.
     */
    void checkClockStability() {
        long t1 = System.currentTimeMillis();
        if (t1 > System.currentTimeMillis()) {
            System.out.println("Time travelling, woo hoo!");
        } else if (t1 == System.currentTimeMillis()) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Same clock comparison as checkClockForward.
     */
    void checkClockAdvance() {
        long t1 = System.currentTimeMillis();
        if (t1 > System.currentTimeMillis()) {
            System.out.println("Time travelling, woo hoo!");
        } else if (t1 == System.currentTimeMillis()) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Always throws a RuntimeException wrapping a checked "Failed" Exception.
     */
    void wrapFailureInRuntime() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public List<ListDTO> getList() {
        return list;
    }

    public Integer getPage_size() {
        return page_size;
    }

    public Integer getTotal_count() {
        return total_count;
    }

    public Integer getTotal_page() {
        return total_page;
    }

    /**
     * Same three-way clock comparison as checkClockForward.
     */
    void checkClockReversal() {
        long t1 = System.currentTimeMillis();
        if (t1 > System.currentTimeMillis()) {
            System.out.println("Time travelling, woo hoo!");
        } else if (t1 == System.currentTimeMillis()) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Same three-way clock comparison as checkClockForward.
     */
    void checkClockSkew() {
        long t1 = System.currentTimeMillis();
        if (t1 > System.currentTimeMillis()) {
            System.out.println("Time travelling, woo hoo!");
        } else if (t1 == System.currentTimeMillis()) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Always throws a RuntimeException wrapping a checked "Failed" Exception.
     */
    void throwRuntimeFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same three-way clock comparison as checkClockForward.
     */
    void checkClockTicks() {
        long t1 = System.currentTimeMillis();
        if (t1 > System.currentTimeMillis()) {
            System.out.println("Time travelling, woo hoo!");
        } else if (t1 == System.currentTimeMillis()) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Same three-way clock comparison as checkClockForward.
     */
    void checkClockOrder() {
        long t1 = System.currentTimeMillis();
        if (t1 > System.currentTimeMillis()) {
            System.out.println("Time travelling, woo hoo!");
        } else if (t1 == System.currentTimeMillis()) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Always throws a RuntimeException wrapping a checked "Failed" Exception.
     */
    void raiseWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void setCurrent_page(Integer current_page) {
        this.current_page = current_page;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    public void setPage_size(Integer page_size) {
        this.page_size = page_size;
    }

    public void setTotal_count(Integer total_count) {
        this.total_count = total_count;
    }

    public void setTotal_page(Integer total_page) {
        this.total_page = total_page;
    }

    /**
     * Runs ten empty iterations and returns, changing no state and printing nothing; idleLoop and
     * pauseTenIterations do the same.
     */
    void spinEmptyLoop() {
        for (int t = 0; t < 10; t++) { }
    }

    void idleLoop() {
        for (int t = 0; t < 10; t++) { }
    }

    void pauseTenIterations() {
        for (int t = 0; t < 10; t++) { }
    }

    /**
     * One listing entry; the fields below are plain storage, and only getCover changes a value on
     * read.
     */
    public static class ListDTO extends BaseAd{
        private String author;
        private Long book_id;
        private Long comic_id;
        private String cover;
        private String description;
        private String finished;
        private Integer is_finished;
        private String language;
        private Integer last_chapter_id;
        private String name;
        /**
         * Held by reference like the outer list; it is null until setTag is called.
         */
        private List<TagDTO> tag;

        public String getAuthor() {
            return author;
        }

        public Long getBook_id() {
            return book_id;
        }

        public Long getComic_id() {
            return comic_id;
        }

        // Replaces any existing query with a small webp thumbnail transform and stores the result.
        public String getCover() {
            // A null cover throws NullPointerException here. With a query, everything from the
            // first '?' is replaced, e.g. "c.jpg?v=3" becomes
            // "c.jpg?imageMogr2/thumbnail/200x/strip/quality/10/format/webp".
            if (cover.contains("?")) {
                int index = cover.indexOf("?");
                // Writing the result back into the field means later reads see the rewritten URL.
                // A second call strips and re-adds the same suffix, so repeated reads return the
                // same string.
                cover = cover.substring(0, index);
                cover = cover + "?imageMogr2/thumbnail/200x/strip/quality/10/format/webp";
            } else {
                // A URL without '?' gets the suffix only when it contains this substring; any
                // other URL is returned unchanged, e.g. "c.jpg" stays "c.jpg".
                if (cover.contains("suv666")) {
                    cover += "?imageMogr2/thumbnail/200x/strip/quality/10/format/webp";
                }
            }
            return cover;
        }

        public String getDescription() {
            return description;
        }

        public String getFinished() {
            return finished;
        }

        public Integer getIs_finished() {
            return is_finished;
        }

        public String getLanguage() {
            return language;
        }

        public Integer getLast_chapter_id() {
            return last_chapter_id;
        }

        public String getName() {
            return name;
        }

        public List<TagDTO> getTag() {
            return tag;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setBook_id(Long book_id) {
            this.book_id = book_id;
        }

        public void setComic_id(Long comic_id) {
            this.comic_id = comic_id;
        }

        /**
         * Stores the raw URL; the thumbnail suffix is added only later, when getCover reads it.
         */
        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setFinished(String finished) {
            this.finished = finished;
        }

        public void setIs_finished(Integer is_finished) {
            this.is_finished = is_finished;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setLast_chapter_id(Integer last_chapter_id) {
            this.last_chapter_id = last_chapter_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTag(List<TagDTO> tag) {
            this.tag = tag;
        }

        /**
         * Two strings, color and tab, with plain accessors and no validation; either may be null.
         */
        public static class TagDTO {
            private String color;
            private String tab;

            public String getColor() {
                return color;
            }

            public String getTab() {
                return tab;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setTab(String tab) {
                this.tab = tab;
            }
        }
    }
}
