/*
 * Runnable that, when run, hands a page number and its loaded text items to a PdfView. Type 0 then
 * also shows the action mode. Every other type only delivers the text.
 */
package com.jp.adblock.obfuscated;

import java.util.List;

public final class ListUpdateTask2 implements Runnable {
   public final int type;
   public final PdfView pdfView;
   public final int page;
   public final List textItems;

   public ListUpdateTask2(PdfView pdfView, int page, List textItems, int type) {
      this.type = type;
      this.pdfView = pdfView;
      this.page = page;
      this.textItems = textItems;
   }

   @Override
   public final void run() {
      int type = this.type;
      PdfView pdfView = this.pdfView;
      int page = this.page;
      List textItems = this.textItems;
      switch(type) {
      case 0:
         pdfView.onPageTextLoaded(page, textItems);
         // Called only after onPageTextLoaded has returned for this page.
         pdfView.showActionMode();
         break;
      default:
         pdfView.onPageTextLoaded(page, textItems);
      }

   }
}
