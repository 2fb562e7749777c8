// Stand-in for com.artifex.mupdf.fitz.Document (MuPDF): a PDF file opened with Apache PDFBox.
package com.artifex.mupdf.fitz;

import java.io.File;
import java.io.IOException;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;

/** Opens without a password when it can; a protected file waits for authenticatePassword. */
public class Document {
    private final File file;
    private PDDocument pdf;

    private Document(File file) throws IOException {
        this.file = file;
        try {
            pdf = PDDocument.load(file);
        } catch (InvalidPasswordException e) {
            pdf = null;
        }
    }

    public static Document openDocument(String path) throws IOException { return new Document(new File(path)); }

    /** True once the file is open: at once when it needs no password, else when this one fits. */
    public boolean authenticatePassword(String password) {
        if (pdf != null) return true;
        try {
            pdf = PDDocument.load(file, password);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The opened PDF, null while a password is still needed. */
    public PDDocument pdf() { return pdf; }

    public void destroy() {
        try {
            if (pdf != null) pdf.close();
        } catch (IOException ignored) {
        }
        pdf = null;
    }
}
