/*
 * Resolves Android data binding objects for this module's layouts. getDataBinder turns an R.layout
 * id into a dense internal id through INTERNAL_LAYOUT_ID_LOOKUP and checks the inflated view's
 * tag. It then hands off to one of two switch methods, which compare the tag and construct the
 * binding class tied to that layout. getLayoutId goes the other way, from a tag string back to an
 * R.layout id, and convertBrIdToString turns a binding variable id into its name.
 * collectDependencies returns four other mappers, so layouts from those packages can be resolved
 * alongside these. The lookup tables are filled in static initializers and only read afterwards,
 * and the tag strings in the switch methods must match the keys of InnerLayoutIdLookup.
 */
package com.galronor.kezhiphone;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.galronor.kezhiphone.binding.AudioPlayerBindingImpl;
import com.galronor.kezhiphone.binding.BookmarkItemBindingImpl;
import com.galronor.kezhiphone.binding.ResourceListBindingImpl;
import com.galronor.kezhiphone.binding.ReadFbBinding;
import com.galronor.kezhiphone.binding.AudioDetailHeadBinding;
import com.galronor.kezhiphone.binding.PlayerSeekBarBinding;
import com.galronor.kezhiphone.binding.TocTitleBinding;
import com.galronor.kezhiphone.binding.ProductInfoBinding;
import com.galronor.kezhiphone.binding.ReviewItemBinding;
import com.galronor.kezhiphone.binding.UserPageBinding;
import com.galronor.kezhiphone.binding.MultiPdfReadBinding;
import com.galronor.kezhiphone.binding.MultiReadCatalogBinding;
import com.galronor.kezhiphone.binding.MultiReadBinding;
import com.galronor.kezhiphone.binding.ActivityContentDetailBindingImpl;
import com.galronor.kezhiphone.binding.PhotoPreviewBinding;
import com.galronor.kezhiphone.binding.SettingsBinding;
import com.galronor.kezhiphone.binding.ReaderPagerBinding;
import com.galronor.kezhiphone.binding.FeedbackActivityBinding;
import com.galronor.kezhiphone.binding.TitleBarBinding;
import com.galronor.kezhiphone.binding.ReadSettingsBinding;
import com.galronor.kezhiphone.binding.ProgressTitleBinding;
import com.galronor.kezhiphone.binding.UserProfileBindingImpl;
import com.galronor.kezhiphone.binding.RecyclerListBindingImpl;
import com.galronor.kezhiphone.binding.ReadFunctionBindingImpl;
import com.galronor.kezhiphone.binding.IconTitleItemBindingImpl;
import com.galronor.kezhiphone.binding.LaunchBindingImpl;
import com.galronor.kezhiphone.binding.FragmentAbstractBindingImpl;
import com.galronor.kezhiphone.binding.PublisherPageBinding;
import com.galronor.kezhiphone.binding.SearchBinding;
import com.galronor.kezhiphone.binding.ColorSelectorBinding;
import com.galronor.kezhiphone.binding.FrameContainerBinding;
import com.galronor.kezhiphone.binding.IntegralPageBinding;
import com.galronor.kezhiphone.binding.PopupReadSettingBinding;
import com.galronor.kezhiphone.binding.MultiReadSearchBinding;
import com.galronor.kezhiphone.binding.TrianglePanelBinding;
import com.galronor.kezhiphone.binding.IntegralDetailBinding;
import com.galronor.kezhiphone.binding.SingleTextBindingImpl;
import com.galronor.kezhiphone.binding.ItemDetailElectronicBookBinding;
import com.galronor.kezhiphone.binding.ItemDetailVideoBinding;
import com.galronor.kezhiphone.binding.IntegralTaskBinding;
import com.galronor.kezhiphone.binding.EmptyLayoutBinding;
import com.galronor.kezhiphone.binding.ActivityProductRelevanceContentBinding;
import com.galronor.kezhiphone.binding.FragmentLaunchBinding;
import com.galronor.kezhiphone.binding.ReadTopBarFunctionParentBinding;
import com.galronor.kezhiphone.binding.ActivityPublisherDetailBindingImpl;
import com.galronor.kezhiphone.binding.FragmentMainBinding;
import com.galronor.kezhiphone.binding.UserItemBinding;
import com.galronor.kezhiphone.binding.ReadActionMenuBindingImpl;
import com.galronor.kezhiphone.binding.TextPanelBinding;
import com.galronor.kezhiphone.binding.VideoPlayerBinding;
import com.galronor.kezhiphone.binding.ListPanelBinding;
import com.galronor.kezhiphone.binding.PageItemBinding;
import com.galronor.kezhiphone.binding.WebContainerBinding;
import com.galronor.kezhiphone.binding.MultiWindowItemBinding;
import com.galronor.kezhiphone.binding.ProductDetailBindingImpl;
import com.galronor.kezhiphone.binding.FragmentHome2BindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// CHECKSTYLE:OFF
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run without gaps from 1 to 56, one for each layout this mapper binds. Zero is
   * never used because SparseIntArray.get returns 0 for a missing key, so a 0 from the lookup
   * means the layout is not one of these. A new id must be positive and unique. It also needs a
   * case label in the matching group method, or getDataBinder returns null for it.
   */
  private static final int LAYOUT_ACTIVITYAUDIOBOOKPLAYER = 1;

  private static final int LAYOUT_ACTIVITYCOMMENT = 2;

  private static final int LAYOUT_ACTIVITYCONTENTDETAIL = 3;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 4;

  private static final int LAYOUT_ACTIVITYIDENTIFICATION2 = 5;

  private static final int LAYOUT_ACTIVITYLAUNCH = 6;

  private static final int LAYOUT_ACTIVITYMAIN = 7;

  private static final int LAYOUT_ACTIVITYMULTIREADSEARCH = 8;

  private static final int LAYOUT_ACTIVITYMULTIVIEW = 9;

  private static final int LAYOUT_ACTIVITYNORMALSEARCH = 10;

  private static final int LAYOUT_ACTIVITYPRODUCTRELEVANCECONTENT = 11;

  private static final int LAYOUT_ACTIVITYPUBLISHERDETAIL = 12;

  private static final int LAYOUT_ACTIVITYVIDEOBOOKPLAY = 13;

  private static final int LAYOUT_ALREADYRECOMMENDUSER = 14;

  private static final int LAYOUT_AUDIODETAILHEAD = 15;

  private static final int LAYOUT_DIALOGEDITADDRESS = 16;

  private static final int LAYOUT_DIALOGMULTIINNERIMAGE = 17;

  private static final int LAYOUT_DIALOGMULTIREADCLOSEITEM = 18;

  private static final int LAYOUT_DIALOGUSERADDRESS = 19;

  private static final int LAYOUT_FRAGMENTABSTRACT = 20;

  private static final int LAYOUT_FRAGMENTCHECKDETAIL = 21;

  private static final int LAYOUT_FRAGMENTEXPERIENCEGRADELAYOUT = 22;

  private static final int LAYOUT_FRAGMENTINTEGRALTASKLAYOUT = 23;

  private static final int LAYOUT_FRAGMENTLAUNCH = 24;

  private static final int LAYOUT_FRAGMENTMAIN = 25;

  private static final int LAYOUT_FRAGMENTMULTIBOOKMARK = 26;

  private static final int LAYOUT_FRAGMENTMULTIBOOKMARKITEM = 27;

  private static final int LAYOUT_FRAGMENTMULTIPDFBOTTOMBAR = 28;

  private static final int LAYOUT_FRAGMENTMULTIPDFREADER = 29;

  private static final int LAYOUT_FRAGMENTMULTIPDFTOPBAR = 30;

  private static final int LAYOUT_FRAGMENTMULTIREADBOTTOMBAR = 31;

  private static final int LAYOUT_FRAGMENTMULTIREADTOPBAR = 32;

  private static final int LAYOUT_FRAGMENTPUBLISHERHOME = 33;

  private static final int LAYOUT_FRAGMENTREADSEARCH = 34;

  private static final int LAYOUT_FRAGMENTREADSEARCHITEM = 35;

  private static final int LAYOUT_ITEMDETAILELECTRONICBOOK = 36;

  private static final int LAYOUT_ITEMDETAILVIDEO = 37;

  private static final int LAYOUT_ITEMDIALOGUSERADDRESS = 38;

  private static final int LAYOUT_ITEMREADMUPDFEND = 39;

  private static final int LAYOUT_ITEMREADMUPDFHEAD = 40;

  private static final int LAYOUT_KCITEMREADCATALOG = 41;

  private static final int LAYOUT_MULTIPDFREADLEFTMENU = 42;

  private static final int LAYOUT_MULTIREADCATALOG = 43;

  private static final int LAYOUT_PDFVIEWBOOKMARKITEM = 44;

  private static final int LAYOUT_PDFVIEWCATALOGITEM = 45;

  private static final int LAYOUT_POPUPPDFSETTING = 46;

  private static final int LAYOUT_POPUPREADSETTING = 47;

  private static final int LAYOUT_READPDFTOPBARMOREPOP = 48;

  private static final int LAYOUT_READPDFVOICESET = 49;

  /**
   * Fifty is the last id served by createGroupOneBinding, because (50 - 1) / 50 is 0 in integer
   * division.
   */
  private static final int LAYOUT_READTOPBARFUNCTIONPARENT = 50;

  /**
   * Fifty-one is the first id routed to createGroupTwoBinding, since (51 - 1) / 50 = 1. Its case
   * exists only in that method, not in the first group.
   */
  private static final int LAYOUT_READTOPBARMOREPOP = 51;

  private static final int LAYOUT_READTOPBARTAGCONTROLPARENT = 52;

  private static final int LAYOUT_READVOICESET = 53;

  private static final int LAYOUT_RECOMMANDBUYUSERLAYOUT = 54;

  private static final int LAYOUT_VIEWREADEPUB = 55;

  /**
   * Highest internal id in use. A layout added next would take 57, which (57 - 1) / 50 = 1 still
   * routes to createGroupTwoBinding.
   */
  private static final int LAYOUT_FRAGMENTHOME2 = 56;

  /**
   * Maps R.layout resource ids to the internal ids above. The capacity of 56 equals the number of
   * entries put in the static block, so the table does not grow while the block runs.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(56);

  static {
    // Each put is keyed by a resource id from R.layout and stores one of the fixed internal ids as
    // its value. Putting the same R.layout key twice would keep only the later internal id,
    // because SparseIntArray.put replaces an existing key.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio_book_player, LAYOUT_ACTIVITYAUDIOBOOKPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_comment, LAYOUT_ACTIVITYCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_content_detail, LAYOUT_ACTIVITYCONTENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_identification2, LAYOUT_ACTIVITYIDENTIFICATION2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_launch, LAYOUT_ACTIVITYLAUNCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_multi_read_search, LAYOUT_ACTIVITYMULTIREADSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_multi_view, LAYOUT_ACTIVITYMULTIVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_normal_search, LAYOUT_ACTIVITYNORMALSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_relevance_content, LAYOUT_ACTIVITYPRODUCTRELEVANCECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_publisher_detail, LAYOUT_ACTIVITYPUBLISHERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_book_play, LAYOUT_ACTIVITYVIDEOBOOKPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.already_recommend_user, LAYOUT_ALREADYRECOMMENDUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.audio_detail_head, LAYOUT_AUDIODETAILHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_address, LAYOUT_DIALOGEDITADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_multi_inner_image, LAYOUT_DIALOGMULTIINNERIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_multi_read_close_item, LAYOUT_DIALOGMULTIREADCLOSEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_user_address, LAYOUT_DIALOGUSERADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_abstract, LAYOUT_FRAGMENTABSTRACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_check_detail, LAYOUT_FRAGMENTCHECKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_experiencegrade_layout, LAYOUT_FRAGMENTEXPERIENCEGRADELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_integraltask_layout, LAYOUT_FRAGMENTINTEGRALTASKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_launch, LAYOUT_FRAGMENTLAUNCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_multi_bookmark, LAYOUT_FRAGMENTMULTIBOOKMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_multi_bookmark_item, LAYOUT_FRAGMENTMULTIBOOKMARKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_multi_pdf_bottom_bar, LAYOUT_FRAGMENTMULTIPDFBOTTOMBAR);
    // fragment_multi_pdf_reader gets internal id 29. Order within this block does not matter,
    // since lookups go by key, but the value must equal the case label that builds this layout's
    // binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_multi_pdf_reader, LAYOUT_FRAGMENTMULTIPDFREADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_multi_pdf_top_bar, LAYOUT_FRAGMENTMULTIPDFTOPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_multi_read_bottom_bar, LAYOUT_FRAGMENTMULTIREADBOTTOMBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_multi_read_top_bar, LAYOUT_FRAGMENTMULTIREADTOPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_publisher_home, LAYOUT_FRAGMENTPUBLISHERHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_read_search, LAYOUT_FRAGMENTREADSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_read_search_item, LAYOUT_FRAGMENTREADSEARCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_detail_electronic_book, LAYOUT_ITEMDETAILELECTRONICBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_detail_video, LAYOUT_ITEMDETAILVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dialog_user_address, LAYOUT_ITEMDIALOGUSERADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_read_mupdf_end, LAYOUT_ITEMREADMUPDFEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_read_mupdf_head, LAYOUT_ITEMREADMUPDFHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kc_item_read_catalog, LAYOUT_KCITEMREADCATALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.multi_pdf_read_left_menu, LAYOUT_MULTIPDFREADLEFTMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.multi_read_catalog, LAYOUT_MULTIREADCATALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pdf_view_bookmark_item, LAYOUT_PDFVIEWBOOKMARKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pdf_view_catalog_item, LAYOUT_PDFVIEWCATALOGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_pdf_setting, LAYOUT_POPUPPDFSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_read_setting, LAYOUT_POPUPREADSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.read_pdf_top_bar_more_pop, LAYOUT_READPDFTOPBARMOREPOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.read_pdf_voice_set, LAYOUT_READPDFVOICESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.read_top_bar_function_parent, LAYOUT_READTOPBARFUNCTIONPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.read_top_bar_more_pop, LAYOUT_READTOPBARMOREPOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.read_top_bar_tag_control_parent, LAYOUT_READTOPBARTAGCONTROLPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.read_voice_set, LAYOUT_READVOICESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recommand_buy_user_layout, LAYOUT_RECOMMANDBUYUSERLAYOUT);
    // view_read_epub gets 55, which getDataBinder routes to the second group because (55 - 1) / 50
    // = 54 / 50 = 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_read_epub, LAYOUT_VIEWREADEPUB);
    // Last of the 56 entries. This block, the SparseIntArray capacity and the HashMap in
    // InnerLayoutIdLookup all cover the same 56 layouts.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home2, LAYOUT_FRAGMENTHOME2);
  }

  /**
   * Builds the binding for internal ids 1 to 50. Each case accepts only the exact tag string
   * layout/<layout name>_0 and constructs one binding class with the given component and view. Any
   * other tag, including a non-String object, throws IllegalArgumentException naming the layout
   * and the received tag. The class built for each layout is fixed in its case and not derived
   * from the layout name, so renaming either side means editing that case.
   */
  private final ViewDataBinding createGroupOneBinding(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Switches on the internal id that came from INTERNAL_LAYOUT_ID_LOOKUP, so the case labels are
    // the constants 1 to 50 rather than resource ids.
    switch(internalId) {
      case  LAYOUT_ACTIVITYAUDIOBOOKPLAYER: {
        // Calling equals on the literal means a non-String tag simply fails the test instead of
        // throwing. getDataBinder has already rejected a null tag before reaching here.
        if ("layout/activity_audio_book_player_0".equals(tag)) {
          return new AudioPlayerBindingImpl(component, view);
        }
        // The message concatenates the tag. If the tag of a different layout reaches this id, that
        // other layout's tag string appears in the exception text, which shows which inflation
        // went wrong.
        throw new IllegalArgumentException("The tag for activity_audio_book_player is invalid. Received: " + tag);
      }
      // Every case either returns or throws, so control never falls from one case into the next
      // even without break statements.
      case  LAYOUT_ACTIVITYCOMMENT: {
        if ("layout/activity_comment_0".equals(tag)) {
          // activity_comment is bound by ReviewItemBinding. getDataBinder for
          // R.layout.activity_comment with tag layout/activity_comment_0 therefore yields this
          // class, via internal id 2 and group (2 - 1) / 50 = 0.
          return new ReviewItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONTENTDETAIL: {
        if ("layout/activity_content_detail_0".equals(tag)) {
          return new ActivityContentDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_content_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACK: {
        if ("layout/activity_feedback_0".equals(tag)) {
          return new FeedbackActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIDENTIFICATION2: {
        if ("layout/activity_identification2_0".equals(tag)) {
          return new UserProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_identification2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLAUNCH: {
        if ("layout/activity_launch_0".equals(tag)) {
          return new LaunchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_launch is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new FrameContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMULTIREADSEARCH: {
        if ("layout/activity_multi_read_search_0".equals(tag)) {
          return new MultiReadSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_multi_read_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMULTIVIEW: {
        if ("layout/activity_multi_view_0".equals(tag)) {
          return new MultiWindowItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_multi_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNORMALSEARCH: {
        if ("layout/activity_normal_search_0".equals(tag)) {
          return new WebContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_normal_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRODUCTRELEVANCECONTENT: {
        if ("layout/activity_product_relevance_content_0".equals(tag)) {
          return new ActivityProductRelevanceContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_product_relevance_content is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPUBLISHERDETAIL: {
        if ("layout/activity_publisher_detail_0".equals(tag)) {
          return new ActivityPublisherDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_publisher_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOBOOKPLAY: {
        if ("layout/activity_video_book_play_0".equals(tag)) {
          return new VideoPlayerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_book_play is invalid. Received: " + tag);
      }
      // already_recommend_user, id 14, is bound by ProductDetailBindingImpl. The pairings in these
      // switches are the only place a layout is tied to its binding class.
      case  LAYOUT_ALREADYRECOMMENDUSER: {
        if ("layout/already_recommend_user_0".equals(tag)) {
          return new ProductDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for already_recommend_user is invalid. Received: " + tag);
      }
      case  LAYOUT_AUDIODETAILHEAD: {
        if ("layout/audio_detail_head_0".equals(tag)) {
          return new AudioDetailHeadBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for audio_detail_head is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEDITADDRESS: {
        if ("layout/dialog_edit_address_0".equals(tag)) {
          return new UserPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_edit_address is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMULTIINNERIMAGE: {
        if ("layout/dialog_multi_inner_image_0".equals(tag)) {
          return new PhotoPreviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_multi_inner_image is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMULTIREADCLOSEITEM: {
        if ("layout/dialog_multi_read_close_item_0".equals(tag)) {
          return new TitleBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_multi_read_close_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUSERADDRESS: {
        if ("layout/dialog_user_address_0".equals(tag)) {
          return new RecyclerListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_user_address is invalid. Received: " + tag);
      }
      // Id 20. Any tag other than layout/fragment_abstract_0, such as the tag of a different
      // layout, throws here rather than returning a binding for the wrong view tree.
      case  LAYOUT_FRAGMENTABSTRACT: {
        if ("layout/fragment_abstract_0".equals(tag)) {
          return new FragmentAbstractBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_abstract is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHECKDETAIL: {
        if ("layout/fragment_check_detail_0".equals(tag)) {
          return new IntegralPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_check_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXPERIENCEGRADELAYOUT: {
        if ("layout/fragment_experiencegrade_layout_0".equals(tag)) {
          return new IntegralDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_experiencegrade_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINTEGRALTASKLAYOUT: {
        if ("layout/fragment_integraltask_layout_0".equals(tag)) {
          return new IntegralTaskBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_integraltask_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLAUNCH: {
        if ("layout/fragment_launch_0".equals(tag)) {
          return new FragmentLaunchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_launch is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAIN: {
        if ("layout/fragment_main_0".equals(tag)) {
          return new FragmentMainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMULTIBOOKMARK: {
        if ("layout/fragment_multi_bookmark_0".equals(tag)) {
          return new ListPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_multi_bookmark is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMULTIBOOKMARKITEM: {
        if ("layout/fragment_multi_bookmark_item_0".equals(tag)) {
          return new BookmarkItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_multi_bookmark_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMULTIPDFBOTTOMBAR: {
        if ("layout/fragment_multi_pdf_bottom_bar_0".equals(tag)) {
          return new PlayerSeekBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_multi_pdf_bottom_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMULTIPDFREADER: {
        if ("layout/fragment_multi_pdf_reader_0".equals(tag)) {
          return new MultiPdfReadBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_multi_pdf_reader is invalid. Received: " + tag);
      }
      // Id 30. With (30 - 1) / 50 = 0, the routing in getDataBinder sends it to this method.
      case  LAYOUT_FRAGMENTMULTIPDFTOPBAR: {
        if ("layout/fragment_multi_pdf_top_bar_0".equals(tag)) {
          return new SettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_multi_pdf_top_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMULTIREADBOTTOMBAR: {
        if ("layout/fragment_multi_read_bottom_bar_0".equals(tag)) {
          return new ReadSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_multi_read_bottom_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMULTIREADTOPBAR: {
        if ("layout/fragment_multi_read_top_bar_0".equals(tag)) {
          return new ReadFunctionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_multi_read_top_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPUBLISHERHOME: {
        if ("layout/fragment_publisher_home_0".equals(tag)) {
          return new PublisherPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_publisher_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREADSEARCH: {
        if ("layout/fragment_read_search_0".equals(tag)) {
          return new SearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_read_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREADSEARCHITEM: {
        if ("layout/fragment_read_search_item_0".equals(tag)) {
          return new SingleTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_read_search_item is invalid. Received: " + tag);
      }
      // Ids 36 and 37 belong to two item layouts that build different binding classes. Because
      // each case compares its own full tag string, a tag for one never satisfies the other's
      // case.
      case  LAYOUT_ITEMDETAILELECTRONICBOOK: {
        if ("layout/item_detail_electronic_book_0".equals(tag)) {
          return new ItemDetailElectronicBookBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_electronic_book is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDETAILVIDEO: {
        if ("layout/item_detail_video_0".equals(tag)) {
          return new ItemDetailVideoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDIALOGUSERADDRESS: {
        if ("layout/item_dialog_user_address_0".equals(tag)) {
          return new UserItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dialog_user_address is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREADMUPDFEND: {
        if ("layout/item_read_mupdf_end_0".equals(tag)) {
          return new PageItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_read_mupdf_end is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREADMUPDFHEAD: {
        if ("layout/item_read_mupdf_head_0".equals(tag)) {
          return new ResourceListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_read_mupdf_head is invalid. Received: " + tag);
      }
      case  LAYOUT_KCITEMREADCATALOG: {
        if ("layout/kc_item_read_catalog_0".equals(tag)) {
          return new TocTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for kc_item_read_catalog is invalid. Received: " + tag);
      }
      case  LAYOUT_MULTIPDFREADLEFTMENU: {
        if ("layout/multi_pdf_read_left_menu_0".equals(tag)) {
          return new MultiReadCatalogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for multi_pdf_read_left_menu is invalid. Received: " + tag);
      }
      // Id 43, multi_read_catalog, builds ReaderPagerBinding, while id 42,
      // multi_pdf_read_left_menu, builds MultiReadCatalogBinding. A binding's class name does not
      // tell which layout it binds.
      case  LAYOUT_MULTIREADCATALOG: {
        if ("layout/multi_read_catalog_0".equals(tag)) {
          return new ReaderPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for multi_read_catalog is invalid. Received: " + tag);
      }
      case  LAYOUT_PDFVIEWBOOKMARKITEM: {
        if ("layout/pdf_view_bookmark_item_0".equals(tag)) {
          return new ProgressTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pdf_view_bookmark_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PDFVIEWCATALOGITEM: {
        if ("layout/pdf_view_catalog_item_0".equals(tag)) {
          return new IconTitleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pdf_view_catalog_item is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPPDFSETTING: {
        if ("layout/popup_pdf_setting_0".equals(tag)) {
          return new ColorSelectorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_pdf_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPREADSETTING: {
        if ("layout/popup_read_setting_0".equals(tag)) {
          return new PopupReadSettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_read_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_READPDFTOPBARMOREPOP: {
        if ("layout/read_pdf_top_bar_more_pop_0".equals(tag)) {
          return new TrianglePanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for read_pdf_top_bar_more_pop is invalid. Received: " + tag);
      }
      case  LAYOUT_READPDFVOICESET: {
        if ("layout/read_pdf_voice_set_0".equals(tag)) {
          return new EmptyLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for read_pdf_voice_set is invalid. Received: " + tag);
      }
      // Last case of group one. A new layout given an id of 50 or lower would need its case added
      // to this switch.
      case  LAYOUT_READTOPBARFUNCTIONPARENT: {
        if ("layout/read_top_bar_function_parent_0".equals(tag)) {
          return new ReadTopBarFunctionParentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for read_top_bar_function_parent is invalid. Received: " + tag);
      }
    }
    // Reached only for an id without a case above. getDataBinder never sends one, because its
    // routing limits this group to ids 1 to 50, and every one of them has a case.
    return null;
  }

  /**
   * Builds the binding for internal ids 51 to 56. It follows the same tag rule and throws the same
   * exception as the first group. Only getDataBinder calls it, and only with ids its divide-by-50
   * routing sends here.
   */
  private final ViewDataBinding createGroupTwoBinding(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_READTOPBARMOREPOP: {
        if ("layout/read_top_bar_more_pop_0".equals(tag)) {
          return new ReadActionMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for read_top_bar_more_pop is invalid. Received: " + tag);
      }
      case  LAYOUT_READTOPBARTAGCONTROLPARENT: {
        if ("layout/read_top_bar_tag_control_parent_0".equals(tag)) {
          return new TextPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for read_top_bar_tag_control_parent is invalid. Received: " + tag);
      }
      // Id 53, for R.layout.read_voice_set. (53 - 1) / 50 = 52 / 50 = 1, so getDataBinder sends it
      // here, and the tag layout/read_voice_set_0 yields a ReadFbBinding.
      case  LAYOUT_READVOICESET: {
        if ("layout/read_voice_set_0".equals(tag)) {
          return new ReadFbBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for read_voice_set is invalid. Received: " + tag);
      }
      case  LAYOUT_RECOMMANDBUYUSERLAYOUT: {
        if ("layout/recommand_buy_user_layout_0".equals(tag)) {
          return new ProductInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recommand_buy_user_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWREADEPUB: {
        if ("layout/view_read_epub_0".equals(tag)) {
          return new MultiReadBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_read_epub is invalid. Received: " + tag);
      }
      // Id 56, the highest in use. Its place in group two depends only on its number, not on where
      // its layout name would sort among the others.
      case  LAYOUT_FRAGMENTHOME2: {
        if ("layout/fragment_home2_0".equals(tag)) {
          return new FragmentHome2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home2 is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 51 to 56, which getDataBinder's routing does not produce from
    // the lookup table.
    return null;
  }

  /**
   * Returns a new list of four newly created mapper instances on each call, and the list capacity
   * of 4 matches the four adds. The entries come from the data binding base adapters,
   * com.artifex.mupdf.fitz, com.lzy.okserver and org.geometerplus.zlibrary.ui.android, so bindings
   * for their layouts are looked up through those mappers rather than this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.artifex.mupdf.fitz.DataBinderMapperImpl());
    result.add(new com.lzy.okserver.DataBinderMapperImpl());
    result.add(new org.geometerplus.zlibrary.ui.android.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns the binding for one inflated root view. A layout id missing from
   * INTERNAL_LAYOUT_ID_LOOKUP makes get return 0, which fails the positive check and ends in null
   * without reading the tag, so layouts from other modules pass through untouched. A known layout
   * whose view has no tag throws RuntimeException before any group method runs.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Worked example: R.layout.activity_main gives 7. Then (7 - 1) / 50 = 0 selects
    // createGroupOneBinding, which checks for the tag layout/activity_main_0 and returns a
    // FrameContainerBinding.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The group method compares this tag against layout/<name>_0. It is read only after the
      // layout is known to this mapper, so views of other layouts need no tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Picks the group method from the internal id: (id - 1) / 50 gives 0 for ids 1 to 50 and 1
      // for ids 51 to 56. For example, 50 gives 49 / 50 = 0 and 51 gives 50 / 50 = 1. An id of 101
      // or more would give group 2, which has no case here, so it falls through to the null
      // return.
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
          return createGroupOneBinding(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return createGroupTwoBinding(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Unknown layout ids end here as null, as do ids whose group number has no case in the switch
    // above.
    return null;
  }

  /**
   * Converts a root tag string back to its R.layout id through InnerLayoutIdLookup, the reverse of
   * the lookup getDataBinder starts with. A null tag returns 0 without touching the map. So does
   * any string that is not one of the 56 keys, for example a key with a different suffix than _0,
   * so 0 is what callers receive for not found.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs that class's static block. The map is
    // therefore built on the first call here rather than when this mapper class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check keeps a missing key from being unboxed, which would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Handles a layout bound across several root views. No binding is constructed in this method, so
   * every path that does not throw returns null. A null or empty array returns null at once, and
   * an unknown layout id returns null after the lookup. A known layout returns null once its first
   * view is found to have a tag, and throws RuntimeException when that view has none.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // The length check comes first so that views[0] below cannot throw
    // ArrayIndexOutOfBoundsException on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is read; later elements are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Returns the name for a binding variable id, or null for an id outside InnerBrLookup, since
   * SparseArray.get returns null for a missing key. For example, 5 gives viewModel and 6 gives
   * null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holder for variable-id names. As a static nested class, it is initialized when sKeys is first
   * read, which happens only in convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 6 equals the six puts below, which cover ids 0 to 5.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Id 0 is named _all, so convertBrIdToString(0) returns that string rather than null. The
      // names for ids 1 to 5 follow in alphabetical order.
      sKeys.put(0, "_all");
      sKeys.put(1, "bookmark");
      sKeys.put(2, "launchActivity");
      sKeys.put(3, "launchFragment");
      sKeys.put(4, "settingPop");
      sKeys.put(5, "viewModel");
    }
  }

  /**
   * Tag-to-layout map read only by getLayoutId, and initialized on the first call there.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The 56 passed here is a size hint, not a limit. HashMap rounds it up to 64 buckets and, at
     * the default 0.75 load factor, resizes once when the entry count passes 48 during the puts
     * below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(56);

    static {
      // Each key is the exact tag string a group method accepts for the same layout, and each
      // value is that layout's R.layout id. So getLayoutId("layout/activity_audio_book_player_0")
      // returns R.layout.activity_audio_book_player, which getDataBinder maps to internal id 1. A
      // key with no matching case, or spelled differently from the case, makes getLayoutId succeed
      // while getDataBinder throws IllegalArgumentException for that tag.
      sKeys.put("layout/activity_audio_book_player_0", R.layout.activity_audio_book_player);
      sKeys.put("layout/activity_comment_0", R.layout.activity_comment);
      sKeys.put("layout/activity_content_detail_0", R.layout.activity_content_detail);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_identification2_0", R.layout.activity_identification2);
      sKeys.put("layout/activity_launch_0", R.layout.activity_launch);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_multi_read_search_0", R.layout.activity_multi_read_search);
      sKeys.put("layout/activity_multi_view_0", R.layout.activity_multi_view);
      sKeys.put("layout/activity_normal_search_0", R.layout.activity_normal_search);
      sKeys.put("layout/activity_product_relevance_content_0", R.layout.activity_product_relevance_content);
      sKeys.put("layout/activity_publisher_detail_0", R.layout.activity_publisher_detail);
      sKeys.put("layout/activity_video_book_play_0", R.layout.activity_video_book_play);
      sKeys.put("layout/already_recommend_user_0", R.layout.already_recommend_user);
      sKeys.put("layout/audio_detail_head_0", R.layout.audio_detail_head);
      sKeys.put("layout/dialog_edit_address_0", R.layout.dialog_edit_address);
      sKeys.put("layout/dialog_multi_inner_image_0", R.layout.dialog_multi_inner_image);
      sKeys.put("layout/dialog_multi_read_close_item_0", R.layout.dialog_multi_read_close_item);
      sKeys.put("layout/dialog_user_address_0", R.layout.dialog_user_address);
      sKeys.put("layout/fragment_abstract_0", R.layout.fragment_abstract);
      sKeys.put("layout/fragment_check_detail_0", R.layout.fragment_check_detail);
      sKeys.put("layout/fragment_experiencegrade_layout_0", R.layout.fragment_experiencegrade_layout);
      sKeys.put("layout/fragment_integraltask_layout_0", R.layout.fragment_integraltask_layout);
      sKeys.put("layout/fragment_launch_0", R.layout.fragment_launch);
      sKeys.put("layout/fragment_main_0", R.layout.fragment_main);
      sKeys.put("layout/fragment_multi_bookmark_0", R.layout.fragment_multi_bookmark);
      sKeys.put("layout/fragment_multi_bookmark_item_0", R.layout.fragment_multi_bookmark_item);
      sKeys.put("layout/fragment_multi_pdf_bottom_bar_0", R.layout.fragment_multi_pdf_bottom_bar);
      sKeys.put("layout/fragment_multi_pdf_reader_0", R.layout.fragment_multi_pdf_reader);
      sKeys.put("layout/fragment_multi_pdf_top_bar_0", R.layout.fragment_multi_pdf_top_bar);
      sKeys.put("layout/fragment_multi_read_bottom_bar_0", R.layout.fragment_multi_read_bottom_bar);
      sKeys.put("layout/fragment_multi_read_top_bar_0", R.layout.fragment_multi_read_top_bar);
      sKeys.put("layout/fragment_publisher_home_0", R.layout.fragment_publisher_home);
      sKeys.put("layout/fragment_read_search_0", R.layout.fragment_read_search);
      sKeys.put("layout/fragment_read_search_item_0", R.layout.fragment_read_search_item);
      sKeys.put("layout/item_detail_electronic_book_0", R.layout.item_detail_electronic_book);
      sKeys.put("layout/item_detail_video_0", R.layout.item_detail_video);
      sKeys.put("layout/item_dialog_user_address_0", R.layout.item_dialog_user_address);
      sKeys.put("layout/item_read_mupdf_end_0", R.layout.item_read_mupdf_end);
      sKeys.put("layout/item_read_mupdf_head_0", R.layout.item_read_mupdf_head);
      sKeys.put("layout/kc_item_read_catalog_0", R.layout.kc_item_read_catalog);
      sKeys.put("layout/multi_pdf_read_left_menu_0", R.layout.multi_pdf_read_left_menu);
      sKeys.put("layout/multi_read_catalog_0", R.layout.multi_read_catalog);
      sKeys.put("layout/pdf_view_bookmark_item_0", R.layout.pdf_view_bookmark_item);
      sKeys.put("layout/pdf_view_catalog_item_0", R.layout.pdf_view_catalog_item);
      sKeys.put("layout/popup_pdf_setting_0", R.layout.popup_pdf_setting);
      sKeys.put("layout/popup_read_setting_0", R.layout.popup_read_setting);
      sKeys.put("layout/read_pdf_top_bar_more_pop_0", R.layout.read_pdf_top_bar_more_pop);
      sKeys.put("layout/read_pdf_voice_set_0", R.layout.read_pdf_voice_set);
      sKeys.put("layout/read_top_bar_function_parent_0", R.layout.read_top_bar_function_parent);
      sKeys.put("layout/read_top_bar_more_pop_0", R.layout.read_top_bar_more_pop);
      sKeys.put("layout/read_top_bar_tag_control_parent_0", R.layout.read_top_bar_tag_control_parent);
      sKeys.put("layout/read_voice_set_0", R.layout.read_voice_set);
      sKeys.put("layout/recommand_buy_user_layout_0", R.layout.recommand_buy_user_layout);
      sKeys.put("layout/view_read_epub_0", R.layout.view_read_epub);
      // Last of the 56 keys, matching the final put in INTERNAL_LAYOUT_ID_LOOKUP. Putting a key
      // that is already present would replace the earlier value.
      sKeys.put("layout/fragment_home2_0", R.layout.fragment_home2);
    }
  }
}
// CHECKSTYLE:ON
