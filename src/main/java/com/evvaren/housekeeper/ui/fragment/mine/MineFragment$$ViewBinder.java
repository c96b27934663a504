/*
 * Connects MineFragment to its inflated layout. bind looks up each view, stores eight of them in
 * the fragment's fields, and sends taps on seven views to the single click method. unbind clears
 * the eight fields again. bind has to run against the inflated layout before any of those fields
 * is read. Every lookup goes through findRequiredView, and the description string passed with it
 * names the field or method that needed that view.
 */
package com.evvaren.housekeeper.ui.fragment.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvaren.housekeeper.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {

   /**
    * Each view is found in source and then cast to the field's declared type. tvClearCache and
    * rlHead are both a field and a click target, so each is found once and the same View is used
    * for the field and for the listener.
    */
   @Override
   public void bind(ButterKnife.Finder finder, T target, Object source) {
      target.imgAvatar = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.imgAvatar, "field 'imgAvatar'"), R.id.imgAvatar, "field 'imgAvatar'");
      target.tvName = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
      target.tvMessage = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvMessage, "field 'tvMessage'"), R.id.tvMessage, "field 'tvMessage'");
      target.tvCache = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvCache, "field 'tvCache'"), R.id.tvCache, "field 'tvCache'");
      View view = (View)finder.findRequiredView(source, R.id.tvClearCache, "field 'tvClearCache' and method 'click'");
      target.tvClearCache = (TextView)finder.castView(view, R.id.tvClearCache, "field 'tvClearCache'");
      // DebouncingOnClickListener calls doClick, so all seven listeners end in target.click. That
      // method tells the views apart only by their id.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.click(clicked);
         }
      });
      View view1 = (View)finder.findRequiredView(source, R.id.rlHead, "field 'rlHead' and method 'click'");
      target.rlHead = (RelativeLayout)finder.castView(view1, R.id.rlHead, "field 'rlHead'");
      view1.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.click(clicked);
         }
      });
      target.llTest1 = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.llTest1, "field 'llTest1'"), R.id.llTest1, "field 'llTest1'");
      // This single id is taken from com.evvaren.housekeeper.beta.R, while every other view here
      // uses com.evvaren.housekeeper.R. Both must resolve to the id that the inflated layout
      // actually contains.
      target.srl = (SmartRefreshLayout)finder.castView((View)finder.findRequiredView(source, com.evvaren.housekeeper.beta.R.id.srl, "field 'srl'"), com.evvaren.housekeeper.beta.R.id.srl, "field 'srl'");
      ((View)finder.findRequiredView(source, R.id.rlMessage, "method 'click'")).setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.click(clicked);
         }
      });
      ((View)finder.findRequiredView(source, R.id.rlFeedback, "method 'click'")).setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.click(clicked);
         }
      });
      ((View)finder.findRequiredView(source, R.id.rlBind, "method 'click'")).setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.click(clicked);
         }
      });
      ((View)finder.findRequiredView(source, R.id.rlAbout, "method 'click'")).setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.click(clicked);
         }
      });
      ((View)finder.findRequiredView(source, R.id.rlSetting, "method 'click'")).setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.click(clicked);
         }
      });
   }

   /**
    * Only the field references are set to null here. The click listeners attached in bind stay on
    * the views and still point at target.
    */
   @Override
   public void unbind(T target) {
      target.imgAvatar = null;
      target.tvName = null;
      target.tvMessage = null;
      target.tvCache = null;
      target.tvClearCache = null;
      target.rlHead = null;
      target.llTest1 = null;
      target.srl = null;
   }
}
