// Stand-in for the barteksc PDF viewer, which no registry serves here: a plain view that opens
// the document, checks it is a PDF and counts its pages; pages are not rendered.
package com.github.barteksc.pdfviewer.listener;

/** Told when a document can't be opened or is not a PDF. */
public interface OnErrorListener {
    void onError(Throwable t);
}
