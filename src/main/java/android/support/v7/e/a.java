/*
 * Holds integer resource identifiers as public constants, grouped into nested classes. One group
 * is named for sizes, margins and paddings, one for views and option values, and one holds
 * attribute arrays together with index constants that point into them. Nothing here runs: other
 * code reads the constants by name, and for an array it uses the matching index constant to pick
 * out one entry. The plain int fields are compile-time constants, so code that refers to them
 * carries their values directly.
 */
package android.support.v7.e;

public final class a
{

	/**
	 * Identifiers named for sizes, margins and paddings used by compat buttons, fast scrolling,
	 * item drag and swipe, and notification layouts. Values rise with the field order and none
	 * repeats.
	 */
	public static final class a_2
	{

		public static final int compat_button_inset_horizontal_material = 2131099742;
		public static final int compat_button_inset_vertical_material = 2131099743;
		public static final int compat_button_padding_horizontal_material = 2131099744;
		public static final int compat_button_padding_vertical_material = 2131099745;
		public static final int compat_control_corner_material = 2131099746;
		public static final int fastscroll_default_thickness = 2131099787;
		public static final int fastscroll_margin = 2131099788;
		public static final int fastscroll_minimum_range = 2131099789;
		public static final int item_touch_helper_max_drag_scroll_per_frame = 2131099797;
		public static final int item_touch_helper_swipe_escape_max_velocity = 2131099798;
		public static final int item_touch_helper_swipe_escape_velocity = 2131099799;
		public static final int notification_action_icon_size = 2131099800;
		public static final int notification_action_text_size = 2131099801;
		public static final int notification_big_circle_margin = 2131099802;
		public static final int notification_content_margin_start = 2131099803;
		public static final int notification_large_icon_height = 2131099804;
		public static final int notification_large_icon_width = 2131099805;
		public static final int notification_main_column_padding_top = 2131099806;
		public static final int notification_media_narrow_margin = 2131099807;
		public static final int notification_right_icon_size = 2131099808;
		public static final int notification_right_side_padding_top = 2131099809;
		public static final int notification_small_icon_background_padding = 2131099810;
		public static final int notification_small_icon_size_as_large = 2131099811;
		public static final int notification_subtext_size = 2131099812;
		public static final int notification_top_pad = 2131099813;
		public static final int notification_top_pad_large_text = 2131099814;
	}

	/**
	 * Identifiers named for views and option values inside notification and action layouts, such
	 * as icons, text lines and gravity names. All are distinct and listed in ascending order.
	 */
	public static final class b
	{

		public static final int action_container = 2131230734;
		public static final int action_divider = 2131230736;
		public static final int action_image = 2131230737;
		public static final int action_text = 2131230743;
		public static final int actions = 2131230744;
		public static final int async = 2131230755;
		public static final int blocking = 2131230761;
		public static final int bottom = 2131230762;
		public static final int chronometer = 2131230780;
		public static final int end = 2131230814;
		public static final int forever = 2131230825;
		public static final int icon = 2131230831;
		public static final int icon_group = 2131230832;
		public static final int info = 2131230843;
		public static final int italic = 2131230846;
		public static final int item_touch_helper_previous_elevation = 2131230847;
		public static final int left = 2131230851;
		public static final int line1 = 2131230853;
		public static final int line3 = 2131230854;
		public static final int none = 2131230875;
		public static final int normal = 2131230876;
		public static final int notification_background = 2131230877;
		public static final int notification_main_column = 2131230878;
		public static final int notification_main_column_container = 2131230879;
		public static final int right = 2131230899;
		public static final int right_icon = 2131230900;
		public static final int right_side = 2131230901;
		public static final int start = 2131230939;
		public static final int tag_transition_group = 2131230945;
		public static final int text = 2131230946;
		public static final int text2 = 2131230947;
		public static final int time = 2131230956;
		public static final int title = 2131230957;
		public static final int top = 2131230960;
	}

	/**
	 * Attribute arrays for CoordinatorLayout, its child layout params, FontFamily, FontFamilyFont
	 * and RecyclerView, each paired with constants that give the position of each attribute inside
	 * that array. Every array is in ascending order, and the index constants follow that array
	 * order rather than the alphabetical order of their names.
	 */
	public static final class c
	{

		/**
		 * Two entries, so its only valid indices are the two constants below, 0 and 1.
		 */
		public static final int CoordinatorLayout[] = {
			2130903314, 2130903451
		};
		public static final int CoordinatorLayout_keylines = 0;
		public static final int CoordinatorLayout_statusBarBackground = 1;
		/**
		 * Seven entries for a child of CoordinatorLayout. The android_ prefixed attribute sits
		 * first, at index 0, and the other six take indices 1 to 6.
		 */
		public static final int CoordinatorLayout_Layout[] = {
			16842931, 2130903317, 2130903318, 2130903319, 2130903363, 2130903372, 2130903373
		};
		public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
		public static final int CoordinatorLayout_Layout_layout_anchor = 1;
		public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;
		public static final int CoordinatorLayout_Layout_layout_behavior = 3;
		public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
		public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
		public static final int CoordinatorLayout_Layout_layout_keyline = 6;
		/**
		 * Six entries, matched one to one by the FontFamily_ constants 0 to 5. Adding an attribute
		 * means inserting it in sorted position and shifting every later index.
		 */
		public static final int FontFamily[] = {
			2130903279, 2130903280, 2130903281, 2130903282, 2130903283, 2130903284
		};
		public static final int FontFamily_fontProviderAuthority = 0;
		public static final int FontFamily_fontProviderCerts = 1;
		public static final int FontFamily_fontProviderFetchStrategy = 2;
		public static final int FontFamily_fontProviderFetchTimeout = 3;
		public static final int FontFamily_fontProviderPackage = 4;
		public static final int FontFamily_fontProviderQuery = 5;
		/**
		 * The three android_ attributes take indices 0 to 2 and the three unprefixed ones take 3
		 * to 5. So FontFamilyFont_fontWeight (5) and FontFamilyFont_android_fontWeight (1) read
		 * different entries.
		 */
		public static final int FontFamilyFont[] = {
			16844082, 16844083, 16844095, 2130903277, 2130903285, 2130903286
		};
		public static final int FontFamilyFont_android_font = 0;
		public static final int FontFamilyFont_android_fontWeight = 1;
		public static final int FontFamilyFont_android_fontStyle = 2;
		public static final int FontFamilyFont_font = 3;
		public static final int FontFamilyFont_fontStyle = 4;
		public static final int FontFamilyFont_fontWeight = 5;
		/**
		 * These eleven indices map onto the RecyclerView array below. Orientation is 0 and
		 * descendantFocusability is 1 because of where their values sit in that array, not because
		 * of their names. The last, stackFromEnd at 10, matches the array length of 11.
		 */
		public static final int RecyclerView_android_descendantFocusability = 1;
		public static final int RecyclerView_android_orientation = 0;
		public static final int RecyclerView_fastScrollEnabled = 2;
		public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
		public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
		public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
		public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
		public static final int RecyclerView_layoutManager = 7;
		public static final int RecyclerView_reverseLayout = 8;
		public static final int RecyclerView_spanCount = 9;
		public static final int RecyclerView_stackFromEnd = 10;
		/**
		 * This array is declared after its index constants, which is fine because the indices are
		 * plain numbers and never refer to the array.
		 */
		public static final int RecyclerView[] = {
			16842948, 16842993, 2130903272, 2130903273, 2130903274, 2130903275, 2130903276, 2130903316, 2130903425, 2130903441, 2130903447
		};

	}

}
