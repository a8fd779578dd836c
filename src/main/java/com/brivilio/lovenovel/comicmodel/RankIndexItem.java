/*
 * A ranking entry: its id, type, title and description, together with the list of books ranked
 * under it. The outer class and its nested BookListDTO and TagDTO types keep private fields with
 * getter and setter pairs, and the field names match the underscored accessor names. Most getters
 * return the field as stored. BookListDTO.getCover is the exception: it rewrites the stored cover
 * URL on each call, so reading that property changes the object. The remaining clock, exception
 * and loop methods work on none of the fields.
 */
package com.brivilio.lovenovel.comicmodel;

import java.util.List;

public class RankIndexItem {

    /**
     * The method takes the first clock reading as the baseline. Each branch test reads the clock
     * again, so equal readings print "stood still" only when the third read still matches t.
     */
    void logTimeDirection() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Control always leaves through the throw, with the checked "Failed" exception kept as the
     * cause of the RuntimeException.
     */
    void throwWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void rethrowAsRuntime() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockDirection() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void reportClockDrift() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void compareClockProgress() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void raiseWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Every field is an object type, Integer included, so each getter returns null until its
     * setter or a deserializer assigns a value.
     */
    private List<BookListDTO> book_list;
    private String desc;
    private Integer id;
    private String rank_type;
    private String title;

    /**
     * The stored list reference is returned without copying, so changes made through it change
     * this object's list.
     */
    public List<BookListDTO> getBook_list() {
        return book_list;
    }

    public String getDesc() {
        return desc;
    }

    public Integer getId() {
        return id;
    }

    public String getRank_type() {
        return rank_type;
    }

    public String getTitle() {
        return title;
    }
    /**
     * The method prints exactly one of the three messages, chosen from a fresh clock reading at
     * each test.
     */
    void logClockState() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void verifyClockOrder() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void propagateFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void traceClockFlow() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void reportTimeOrder() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwRuntimeFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The method keeps the caller's list reference rather than making a copy, and null is
     * accepted.
     */
    public void setBook_list(List<BookListDTO> book_list) {
        this.book_list = book_list;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setRank_type(String rank_type) {
        this.rank_type = rank_type;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    /**
     * The loop runs ten iterations with an empty body and no side effects.
     */
    void spinTenTimes() {
        for (int spin_i = 0; spin_i < 10; spin_i++) {
        }
    }

    void idleTenTimes() {
        for (int idle_i = 0; idle_i < 10; idle_i++) {
        }
    }

    void delayTenTimes() {
        for (int delay_i = 0; delay_i < 10; delay_i++) {
        }
    }

    /**
     * One ranked book. Its fields are all nullable object types, and getCover may rewrite the
     * cover field as it is read.
     */
    public static class BookListDTO {

        private String author;
        private Long book_id;
        private String cover;
        private String description;
        private String finished;
        /**
         * The completion state appears twice, as the string finished and the number is_finished.
         * Both are stored independently, and no code here keeps them in step.
         */
        private Integer is_finished;
        private String language;
        private Integer last_chapter_id;
        private String name;
        private List<TagDTO> tag;

        public String getAuthor() {
            return author;
        }

        public Long getBook_id() {
            return book_id;
        }

        // Replaces any query with the thumbnail parameters
        public String getCover() {
            // The method throws NullPointerException if cover was never set. It writes its result
            // back into the field, and repeated calls settle on the same value: "a.jpg?x=1"
            // becomes "a.jpg" plus the fixed suffix, and a later call cuts at that same "?" and
            // rebuilds the same string.
            if(cover.contains("?")){
                int i = cover.indexOf("?");
                // The URL is cut at the first "?", so everything after it is dropped, including
                // any later "?" characters.
                cover = cover.substring(0,i) +"?imageMogr2/thumbnail/200x/strip/quality/10/format/webp";
            }else if(cover.contains("suv666")){
                // A URL without "?" gets the suffix only if it contains "suv666". On the next call
                // it takes the "?" branch and stays unchanged. Any other URL is returned as it is.
                cover = cover + "?imageMogr2/thumbnail/200x/strip/quality/10/format/webp";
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

        /**
         * A value stored here can be replaced by the rewritten form the first time getCover runs.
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
         * A tag shown on a book, with a colour and a label string, both nullable.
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
