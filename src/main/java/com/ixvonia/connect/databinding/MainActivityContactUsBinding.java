/*
 * Holds direct references to the views of the main_activity_contact_us layout so callers use typed
 * fields instead of repeated id lookups. An instance comes from bind, either called on an
 * already-built view tree or reached through inflate, which builds the layout first. bind finds
 * each required view by id, wraps the four included item rows in
 * MainSettingsItemMessageHintBinding objects, and hands everything to the private constructor.
 * getRoot then gives back the RelativeLayout root that the caller attaches or sets as content.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

/**
 * Every field is final and set once by the constructor, so a binding never changes which views it
 * points to, and it keeps those views referenced for as long as the binding itself is kept.
 */
public final class MainActivityContactUsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts whatever root it is given to
   * RelativeLayout before it is stored here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clCopyright;

  /**
   * Not a View but a nested binding: bind finds the included row by id and wraps it, and the same
   * binding type is reused for the global phone, mailbox and mainland China phone rows.
   */
  @NonNull
  public final MainSettingsItemMessageHintBinding contactUsCompanyWebsite;

  @NonNull
  public final MainSettingsItemMessageHintBinding contactUsGlobalPhone;

  @NonNull
  public final MainSettingsItemMessageHintBinding contactUsMailbox;

  @NonNull
  public final LinearLayout contactUsPart1;

  @NonNull
  public final LinearLayout contactUsPart2;

  @NonNull
  public final RelativeLayout contactUsPart3;

  @NonNull
  public final LinearLayout contactUsPart4;

  @NonNull
  public final TextView copyImei;

  @NonNull
  public final ImageView imgDouyin;

  @NonNull
  public final ImageView imgFacebook;

  @NonNull
  public final ImageView imgInstagram;

  @NonNull
  public final ImageView imgTiktok;

  @NonNull
  public final ImageView imgTwitter;

  @NonNull
  public final ImageView imgWechat;

  @NonNull
  public final ImageView imgWeibo;

  @NonNull
  public final ImageView imgXiaohongshu;

  @NonNull
  public final ImageView imgYouzan;

  @NonNull
  public final MainSettingsItemMessageHintBinding mainlandChinaPhone;

  @NonNull
  public final TextView tvCompanyCnName;

  @NonNull
  public final TextView tvFiling;

  @NonNull
  public final TextView tvImeiNum;

  @NonNull
  public final View viewLine;

  /**
   * Private so each instance is built by bind after every argument has passed a null check; it
   * only stores references and performs no lookups.
   */
  private MainActivityContactUsBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clCopyright,
      @NonNull MainSettingsItemMessageHintBinding contactUsCompanyWebsite,
      @NonNull MainSettingsItemMessageHintBinding contactUsGlobalPhone,
      @NonNull MainSettingsItemMessageHintBinding contactUsMailbox,
      @NonNull LinearLayout contactUsPart1, @NonNull LinearLayout contactUsPart2,
      @NonNull RelativeLayout contactUsPart3, @NonNull LinearLayout contactUsPart4,
      @NonNull TextView copyImei, @NonNull ImageView imgDouyin, @NonNull ImageView imgFacebook,
      @NonNull ImageView imgInstagram, @NonNull ImageView imgTiktok, @NonNull ImageView imgTwitter,
      @NonNull ImageView imgWechat, @NonNull ImageView imgWeibo, @NonNull ImageView imgXiaohongshu,
      @NonNull ImageView imgYouzan, @NonNull MainSettingsItemMessageHintBinding mainlandChinaPhone,
      @NonNull TextView tvCompanyCnName, @NonNull TextView tvFiling, @NonNull TextView tvImeiNum,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.clCopyright = clCopyright;
    this.contactUsCompanyWebsite = contactUsCompanyWebsite;
    this.contactUsGlobalPhone = contactUsGlobalPhone;
    this.contactUsMailbox = contactUsMailbox;
    this.contactUsPart1 = contactUsPart1;
    this.contactUsPart2 = contactUsPart2;
    this.contactUsPart3 = contactUsPart3;
    this.contactUsPart4 = contactUsPart4;
    this.copyImei = copyImei;
    this.imgDouyin = imgDouyin;
    this.imgFacebook = imgFacebook;
    this.imgInstagram = imgInstagram;
    this.imgTiktok = imgTiktok;
    this.imgTwitter = imgTwitter;
    this.imgWechat = imgWechat;
    this.imgWeibo = imgWeibo;
    this.imgXiaohongshu = imgXiaohongshu;
    this.imgYouzan = imgYouzan;
    this.mainlandChinaPhone = mainlandChinaPhone;
    this.tvCompanyCnName = tvCompanyCnName;
    this.tvFiling = tvFiling;
    this.tvImeiNum = tvImeiNum;
    this.viewLine = viewLine;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout so callers get the concrete root without
   * a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and stays detached until
   * the caller adds getRoot to a hierarchy.
   */
  @NonNull
  public static MainActivityContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that bind receives the inflated layout root and not the
    // parent; a non-null parent only supplies layout params, and attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.main_activity_contact_us, parent, false);
    // A true flag needs a non-null parent; with a null parent this call fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated tree whose root is a RelativeLayout holding every id below; the lookups
   * run top to bottom, so when several views are absent only the first one is reported.
   */
  @NonNull
  public static MainActivityContactUsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cl_copyright;
      // findChildViewById searches the views under rootView, not rootView itself, and returns null
      // instead of throwing when the id is absent, which is what lets each check below break out.
      ConstraintLayout clCopyright = ViewBindings.findChildViewById(rootView, id);
      if (clCopyright == null) {
        break missingId;
      }

      id = R.id.contact_us_company_website;
      View contactUsCompanyWebsite = ViewBindings.findChildViewById(rootView, id);
      if (contactUsCompanyWebsite == null) {
        break missingId;
      }
      // The row is wrapped immediately after its container is found, so anything thrown by the
      // nested bind propagates from here before the later ids are checked.
      MainSettingsItemMessageHintBinding binding_contactUsCompanyWebsite = MainSettingsItemMessageHintBinding.bind(contactUsCompanyWebsite);

      id = R.id.contact_us_global_phone;
      View contactUsGlobalPhone = ViewBindings.findChildViewById(rootView, id);
      if (contactUsGlobalPhone == null) {
        break missingId;
      }
      MainSettingsItemMessageHintBinding binding_contactUsGlobalPhone = MainSettingsItemMessageHintBinding.bind(contactUsGlobalPhone);

      id = R.id.contact_us_mailbox;
      View contactUsMailbox = ViewBindings.findChildViewById(rootView, id);
      if (contactUsMailbox == null) {
        break missingId;
      }
      MainSettingsItemMessageHintBinding binding_contactUsMailbox = MainSettingsItemMessageHintBinding.bind(contactUsMailbox);

      id = R.id.contact_us_part1;
      LinearLayout contactUsPart1 = ViewBindings.findChildViewById(rootView, id);
      if (contactUsPart1 == null) {
        break missingId;
      }

      id = R.id.contact_us_part2;
      LinearLayout contactUsPart2 = ViewBindings.findChildViewById(rootView, id);
      if (contactUsPart2 == null) {
        break missingId;
      }

      id = R.id.contact_us_part3;
      RelativeLayout contactUsPart3 = ViewBindings.findChildViewById(rootView, id);
      if (contactUsPart3 == null) {
        break missingId;
      }

      id = R.id.contact_us_part4;
      LinearLayout contactUsPart4 = ViewBindings.findChildViewById(rootView, id);
      if (contactUsPart4 == null) {
        break missingId;
      }

      id = R.id.copy_imei;
      TextView copyImei = ViewBindings.findChildViewById(rootView, id);
      if (copyImei == null) {
        break missingId;
      }

      id = R.id.img_douyin;
      ImageView imgDouyin = ViewBindings.findChildViewById(rootView, id);
      if (imgDouyin == null) {
        break missingId;
      }

      id = R.id.img_facebook;
      ImageView imgFacebook = ViewBindings.findChildViewById(rootView, id);
      if (imgFacebook == null) {
        break missingId;
      }

      id = R.id.img_instagram;
      ImageView imgInstagram = ViewBindings.findChildViewById(rootView, id);
      if (imgInstagram == null) {
        break missingId;
      }

      id = R.id.img_tiktok;
      ImageView imgTiktok = ViewBindings.findChildViewById(rootView, id);
      if (imgTiktok == null) {
        break missingId;
      }

      id = R.id.img_twitter;
      ImageView imgTwitter = ViewBindings.findChildViewById(rootView, id);
      if (imgTwitter == null) {
        break missingId;
      }

      id = R.id.img_wechat;
      ImageView imgWechat = ViewBindings.findChildViewById(rootView, id);
      if (imgWechat == null) {
        break missingId;
      }

      id = R.id.img_weibo;
      ImageView imgWeibo = ViewBindings.findChildViewById(rootView, id);
      if (imgWeibo == null) {
        break missingId;
      }

      id = R.id.img_xiaohongshu;
      ImageView imgXiaohongshu = ViewBindings.findChildViewById(rootView, id);
      if (imgXiaohongshu == null) {
        break missingId;
      }

      id = R.id.img_youzan;
      ImageView imgYouzan = ViewBindings.findChildViewById(rootView, id);
      if (imgYouzan == null) {
        break missingId;
      }

      id = R.id.mainland_china_phone;
      // Found as a plain View, like the other included rows, because only the wrapping binding is
      // stored in the field.
      View mainlandChinaPhone = ViewBindings.findChildViewById(rootView, id);
      if (mainlandChinaPhone == null) {
        break missingId;
      }
      MainSettingsItemMessageHintBinding binding_mainlandChinaPhone = MainSettingsItemMessageHintBinding.bind(mainlandChinaPhone);

      id = R.id.tv_company_cn_name;
      TextView tvCompanyCnName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyCnName == null) {
        break missingId;
      }

      id = R.id.tv_filing;
      TextView tvFiling = ViewBindings.findChildViewById(rootView, id);
      if (tvFiling == null) {
        break missingId;
      }

      id = R.id.tv_imei_num;
      TextView tvImeiNum = ViewBindings.findChildViewById(rootView, id);
      if (tvImeiNum == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast throws ClassCastException if the root
      // passed in is not a RelativeLayout.
      return new MainActivityContactUsBinding((RelativeLayout) rootView, clCopyright,
          binding_contactUsCompanyWebsite, binding_contactUsGlobalPhone, binding_contactUsMailbox,
          contactUsPart1, contactUsPart2, contactUsPart3, contactUsPart4, copyImei, imgDouyin,
          imgFacebook, imgInstagram, imgTiktok, imgTwitter, imgWechat, imgWeibo, imgXiaohongshu,
          imgYouzan, binding_mainlandChinaPhone, tvCompanyCnName, tvFiling, tvImeiNum, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
