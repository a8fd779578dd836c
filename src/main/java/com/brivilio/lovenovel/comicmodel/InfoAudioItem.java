/*
 * Holds one advert, a list of BaseBookComic entries and a Relation record of audio, book and
 * chapter ids plus a chapter title. Each of these has a getter and setter that return or store the
 * reference as given, with no checks, so null is accepted. Relation is an inner, non-static class,
 * so creating one needs an enclosing instance, as in item.new Relation(). The package-private
 * helper methods touch none of these fields: several read the system clock and print a message to
 * standard output, several throw a RuntimeException wrapping a checked Exception, and three run a
 * ten-step empty loop.
 */
package com.brivilio.lovenovel.comicmodel;

import java.util.List;

public class InfoAudioItem {
    public BaseAd advert;
    public List<BaseBookComic> list;
    public Relation relation;

    public BaseAd getAdvert() {
        return advert;
    }

    public List<BaseBookComic> getList() {
        return list;
    }

    public Relation getRelation() {
        return relation;
    }

    public void setAdvert(BaseAd advert) {
        this.advert = advert;
    }

    public void setList(List<BaseBookComic> list) {
        this.list = list;
    }

    /**
     * Reads System.currentTimeMillis() up to three times: once into before, once for the less-than
     * test and, if that fails, once more for the equality test, so the two tests see different
     * instants; with before 1000, a second read of 1000 and a third of 1001, neither test holds
     * and the last message is printed.
     */
    void reportClockDrift() {
        long before = System.currentTimeMillis();
        // currentTimeMillis is wall-clock time and not monotonic, so a system clock set backwards
        // between the reads is what makes this branch run.
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Always ends by throwing a RuntimeException whose cause is the checked Exception with message
     * Failed, so callers need no throws clause and can reach the inner exception through
     * getCause().
     */
    void throwWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same as throwWrappedFailure: always throws an unchecked wrapper around an Exception with
     * message Failed.
     */
    void raiseWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Identical to reportClockDrift, including its three separate clock reads, so which message
     * prints depends only on how the clock moves between them.
     */
    void reportClockSkew() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void reportClockJitter() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void reportClockRate() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void rethrowAsRuntime() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void reportClockShift() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void reportClockDelta() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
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

    void reportClockStall() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void reportClockTick() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void escalateFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void setRelation(Relation relation) {
        this.relation = relation;
    }

    /**
     * Runs an empty loop ten times; the body does nothing, and the JIT may drop the loop entirely,
     * so it gives no dependable delay.
     */
    void spinTenTimes() {
        for (int i = 0; i < 10; i++) {
            // busy-wait
        }
    }

    void waitTenCycles() {
        for (int i = 0; i < 10; i++) {
            // busy-wait
        }
    }

    void idleTenCycles() {
        for (int i = 0; i < 10; i++) {
            // busy-wait
        }
    }

    /**
     * Holds plain ids and a title with no validation; the ids stay 0 and the title null until
     * their setters are called.
     */
    public class Relation {
        private long audio_id;
        private long book_id;
        private long chapter_id;
        private String chapter_title;

        public long getAudio_id() {
            return audio_id;
        }

        public long getBook_id() {
            return book_id;
        }

        public long getChapter_id() {
            return chapter_id;
        }

        public String getChapter_title() {
            return chapter_title;
        }

        public void setAudio_id(long audio_id) {
            this.audio_id = audio_id;
        }

        public void setBook_id(long book_id) {
            this.book_id = book_id;
        }

        public void setChapter_id(long chapter_id) {
            this.chapter_id = chapter_id;
        }

        public void setChapter_title(String chapter_title) {
            this.chapter_title = chapter_title;
        }
    }
}
