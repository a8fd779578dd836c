/*
 * Builds the path of a downloaded chapter's text file and writes byte arrays to files. The path
 * starts at the application's files dir, so book 12, chapter 345 ends in /book/12/345.txt.
 */
package com.brivilio.lovenovel.utils;

import com.brivilio.lovenovel.comicbase.BWNApplication;
import com.brivilio.lovenovel.comicmodel.BookChapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 本地文件: downloaded chapter texts live under files/book/{book_id}/{chapter_id}.txt.
 */
public class FileManager {

    public static String getLocalBookTxtPath(BookChapter bookChapter) {
        return BWNApplication.applicationContext.getFilesDir().getAbsolutePath() + "/book/"
                + bookChapter.book_id + "/" + bookChapter.chapter_id + ".txt";
    }

    /**
     * Writes bytes to path, replacing the file, and creates the missing folders.
     */
    public static boolean createFile(String path, byte[] bytes) {
        File file = new File(path);
        File parent = file.getParentFile();
        // The mkdirs result is not checked; if the folders cannot be made, opening the stream
        // fails and the method returns false.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // FileOutputStream truncates an existing file; try-with-resources closes the stream even
        // when write throws, and any IOException gives false after its trace is printed.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
