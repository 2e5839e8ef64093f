/*
 * Defines a fixed table of 1126 named int constants inside one final class whose private
 * constructor leaves static field access as the only use. Each value shares the upper half 0x7f0a,
 * and the lower half counts up by one per field in declaration order, from 0x0000 at the first
 * field to 0x0465 at the last, so no two fields share a value. Fields are ordered by a
 * case-sensitive character comparison of their names, which puts names beginning with a capital
 * letter ahead of lowercase ones and sorts an underscore between the two. Each field is a static
 * final int with a literal initializer, so Java treats it as a compile-time constant and copies
 * the number into any class that reads it.
 */
package com.dorlavik.moneys;

/**
 * The dollar sign is an ordinary Java identifier character, so code names this top-level class
 * exactly as R$id. Being final, it cannot be subclassed, and with no instance fields or methods it
 * serves only as a namespace for the constants below. Since every field is a compile-time
 * constant, a reading class holds its own copy of the number after compilation, and a changed
 * value here reaches that class only when it is recompiled.
 */
public final class R$id {
  /**
   * The first field holds the base value with a lower half of zero: 0x7f0a0000 is 127 * 16777216 +
   * 10 * 65536 = 2130706432 + 655360 = 2131361792 in decimal. The top byte 0x7f is below 0x80, so
   * the sign bit is clear and every value in the table is a positive int. The largest, at the end
   * of the class, is 2131361792 + 1125 = 2131362917, which still fits under Integer.MAX_VALUE of
   * 2147483647.
   */
  public static final int ALT = 0x7f0a0000;

  /**
   * Each field's value is the one above it plus one, so a field's offset from 0x7f0a0000 equals
   * how many fields are declared before it. Here that count is 1, giving 0x7f0a0001. The same rule
   * means the position of any name in the sorted list can be read straight off its low 16 bits.
   */
  public static final int BLOCK = 0x7f0a0001;

  public static final int BOTH = 0x7f0a0002;

  /**
   * Java identifiers are case-sensitive, so this all-capital field and the lowercase field spelled
   * with the same letters further down are two separate constants. They hold 0x7f0a0003 and
   * 0x7f0a009e, which are 0x9b, or 155, apart, because every other capital-initial name and every
   * lowercase name between "a" and "bottom" sits between them.
   */
  public static final int BOTTOM = 0x7f0a0003;

  /**
   * A name that is a prefix of another sorts first, so the bare four-letter-plus-two name at
   * 0x0003 comes before the two longer ones built on it. Between those two, the character after
   * the underscore decides: 'E' (0x45) is less than 'S' (0x53), so the _END field gets 0x0004 and
   * the _START field gets 0x0005.
   */
  public static final int BOTTOM_END = 0x7f0a0004;

  public static final int BOTTOM_START = 0x7f0a0005;

  /**
   * Here a capital-initial name with lowercase letters follows a run of all-capital names. The
   * comparison looks at the second character: 'O' is 0x4F and 'a' is 0x61, so the all-capital
   * names beginning with 'BO' sort before this one and it gets offset 0x0006. Its three siblings
   * with the same prefix follow at 0x0007 to 0x0009, ordered by the first letter after the shared
   * underscore: d, d, s, v.
   */
  public static final int BaseQuickAdapter_databinding_support = 0x7f0a0006;

  public static final int BaseQuickAdapter_dragging_support = 0x7f0a0007;

  public static final int BaseQuickAdapter_swiping_support = 0x7f0a0008;

  public static final int BaseQuickAdapter_viewholder_support = 0x7f0a0009;

  /**
   * The sorting restarts its capital-initial run at the letter C here. Values keep climbing by one
   * regardless of which initial letter a name starts with, so the boundary between letters leaves
   * no gap: the B group ends at 0x0009 and this field takes 0x000a.
   */
  public static final int CTRL = 0x7f0a000a;

  public static final int FUNCTION = 0x7f0a000b;

  /**
   * Mixed-case names interleave with all-capital ones by character code. The preceding field has
   * 'U' (0x55) as its second character while this one has 'i' (0x69), so the all-capital name wins
   * and this field takes 0x000c, followed by its sibling at 0x000d because 'B' precedes 'F' in the
   * word after "Fixed".
   */
  public static final int FixedBehind = 0x7f0a000c;

  public static final int FixedFront = 0x7f0a000d;

  public static final int FrameLayout = 0x7f0a000e;

  /**
   * Two fields share the prefix "History_" and differ only after the underscore, where 'r' (0x72)
   * precedes 't' (0x74). That gives them the adjacent values 0x000f and 0x0010; the same pattern
   * repeats for the pair sharing the prefix "Payouts_" at 0x0017 and 0x0018.
   */
  public static final int History_rel = 0x7f0a000f;

  public static final int History_text = 0x7f0a0010;

  /**
   * The all-capital LEFT at 0x0011 and the lowercase left at 0x01a7 are distinct constants whose
   * values differ by 0x196, which is 406 fields. Swapping one for the other by case alone would
   * still compile and silently refer to a different number.
   */
  public static final int LEFT = 0x7f0a0011;

  public static final int META = 0x7f0a0012;

  public static final int MatchLayout = 0x7f0a0013;

  /**
   * Three names share the prefix "NO". NONE comes first because 'N' (0x4E) is less than 'R'
   * (0x52), then NORMAL, and NO_DEBUG last because '_' (0x5F) is greater than any capital letter.
   * So the three take 0x0014, 0x0015 and 0x0016. The lowercase none and normal further down are
   * separate fields at 0x0238 and 0x0239.
   */
  public static final int NONE = 0x7f0a0014;

  public static final int NORMAL = 0x7f0a0015;

  public static final int NO_DEBUG = 0x7f0a0016;

  public static final int Payouts_rel = 0x7f0a0017;

  public static final int Payouts_text = 0x7f0a0018;

  /**
   * The all-capital RIGHT here holds 0x0019, and the lowercase right later holds 0x0298. As with
   * the other case-twins in this table, the two spellings compile to unrelated numbers, so the
   * case written in a reference decides which constant is used.
   */
  public static final int RIGHT = 0x7f0a0019;

  public static final int SELECT = 0x7f0a001a;

  public static final int SHIFT = 0x7f0a001b;

  /**
   * The three names with the "SHOW_" prefix sort by the text after it: "ALL" comes first, and
   * between "PATH" and "PROGRESS" the second letter decides, 'A' before 'R'. That yields 0x001c,
   * 0x001d and 0x001e in that order.
   */
  public static final int SHOW_ALL = 0x7f0a001c;

  public static final int SHOW_PATH = 0x7f0a001d;

  public static final int SHOW_PROGRESS = 0x7f0a001e;

  public static final int SYM = 0x7f0a001f;

  /**
   * This mixed-case name follows an all-capital one because its second character 'c' (0x63) is
   * above the 'Y' (0x59) in the name before it. Its lowercase twin at 0x02a7 is a different
   * constant; offset 0x0020 here equals 32 fields earlier in the list.
   */
  public static final int Scale = 0x7f0a0020;

  /**
   * The three fields built on "TOP" sort with the bare name first and then the underscore suffixes
   * by the letter after the underscore, E before S, giving 0x0021, 0x0022 and 0x0023. The
   * lowercase top at 0x0345 is a separate constant 0x324, or 804, positions later.
   */
  public static final int TOP = 0x7f0a0021;

  public static final int TOP_END = 0x7f0a0022;

  public static final int TOP_START = 0x7f0a0023;

  public static final int TRIANGLE = 0x7f0a0024;

  /**
   * This is the last capital-initial field: its offset 0x0025 is 37, so 38 fields start with a
   * capital letter and the lowercase run begins at offset 0x0026 with the next field. It follows
   * the all-capital TRIANGLE because 'R' (0x52) is below 'r' (0x72), and the lowercase triangle at
   * 0x0357 is yet another distinct value.
   */
  public static final int Translate = 0x7f0a0025;

  /**
   * First lowercase-initial field, holding 0x7f0a0026. From here to the end of the class every
   * name starts with a lowercase letter, and the remaining 1088 fields run from offset 0x0026 to
   * 0x0465 in text order.
   */
  public static final int accelerate = 0x7f0a0026;

  public static final int accessibility_action_clickable_span = 0x7f0a0027;

  /**
   * The 32 numbered fields from _0 to _31 occupy 0x0028 to 0x0047, but in text order rather than
   * numeric order: 0, 1, 10 to 19, 2, 20 to 29, 3, 30, 31, then 4 to 9. So the value for a number
   * n is not the _0 value plus n. For example, 0x0028 + 9 = 0x0031, which is the value of _17,
   * while _9 actually holds 0x0047.
   */
  public static final int accessibility_custom_action_0 = 0x7f0a0028;

  public static final int accessibility_custom_action_1 = 0x7f0a0029;

  public static final int accessibility_custom_action_10 = 0x7f0a002a;

  public static final int accessibility_custom_action_11 = 0x7f0a002b;

  public static final int accessibility_custom_action_12 = 0x7f0a002c;

  public static final int accessibility_custom_action_13 = 0x7f0a002d;

  public static final int accessibility_custom_action_14 = 0x7f0a002e;

  public static final int accessibility_custom_action_15 = 0x7f0a002f;

  public static final int accessibility_custom_action_16 = 0x7f0a0030;

  public static final int accessibility_custom_action_17 = 0x7f0a0031;

  public static final int accessibility_custom_action_18 = 0x7f0a0032;

  public static final int accessibility_custom_action_19 = 0x7f0a0033;

  /**
   * The _2 field holds 0x0034, twelve places after _0 rather than two, because the ten names _10
   * through _19 sort ahead of it: "1" is a prefix of "10" and '1' (0x31) is less than '2' (0x32).
   */
  public static final int accessibility_custom_action_2 = 0x7f0a0034;

  public static final int accessibility_custom_action_20 = 0x7f0a0035;

  public static final int accessibility_custom_action_21 = 0x7f0a0036;

  public static final int accessibility_custom_action_22 = 0x7f0a0037;

  public static final int accessibility_custom_action_23 = 0x7f0a0038;

  public static final int accessibility_custom_action_24 = 0x7f0a0039;

  public static final int accessibility_custom_action_25 = 0x7f0a003a;

  public static final int accessibility_custom_action_26 = 0x7f0a003b;

  public static final int accessibility_custom_action_27 = 0x7f0a003c;

  public static final int accessibility_custom_action_28 = 0x7f0a003d;

  public static final int accessibility_custom_action_29 = 0x7f0a003e;

  /**
   * The _3 field lands at 0x003f, after _20 through _29, and _30 and _31 follow it at 0x0040 and
   * 0x0041. The single-digit names 4 to 9 then close the run at 0x0042 to 0x0047, since no
   * two-digit name starting with 4 or higher exists.
   */
  public static final int accessibility_custom_action_3 = 0x7f0a003f;

  public static final int accessibility_custom_action_30 = 0x7f0a0040;

  public static final int accessibility_custom_action_31 = 0x7f0a0041;

  public static final int accessibility_custom_action_4 = 0x7f0a0042;

  public static final int accessibility_custom_action_5 = 0x7f0a0043;

  public static final int accessibility_custom_action_6 = 0x7f0a0044;

  public static final int accessibility_custom_action_7 = 0x7f0a0045;

  public static final int accessibility_custom_action_8 = 0x7f0a0046;

  public static final int accessibility_custom_action_9 = 0x7f0a0047;

  /**
   * A name ending in a digit sorts before names continuing with a letter: '0' is 0x30 and 'D' is
   * 0x44. The "act" prefix also places it after every "acc" name since 'c' precedes 't'. That puts
   * it at 0x0048, ahead of the mixed-case action names.
   */
  public static final int action0 = 0x7f0a0048;

  /**
   * Three mixed-case names built on "action" come before the underscore ones because 'D' and 'U'
   * are below '_' (0x5F). Among them, the shorter "actionDown" precedes "actionDownUp" as a
   * prefix, and both precede "actionUp", giving 0x0049, 0x004a and 0x004b.
   */
  public static final int actionDown = 0x7f0a0049;

  public static final int actionDownUp = 0x7f0a004a;

  public static final int actionUp = 0x7f0a004b;

  /**
   * The "action_" block spans 0x004c to 0x005d, ordered by the text after the underscore. The
   * plain plural name two steps later, at 0x005e, comes after all of them because the 's' (0x73)
   * in its seventh position is greater than '_' (0x5F).
   */
  public static final int action_bar = 0x7f0a004c;

  public static final int action_bar_activity_content = 0x7f0a004d;

  public static final int action_bar_container = 0x7f0a004e;

  public static final int action_bar_root = 0x7f0a004f;

  public static final int action_bar_spinner = 0x7f0a0050;

  public static final int action_bar_subtitle = 0x7f0a0051;

  public static final int action_bar_title = 0x7f0a0052;

  public static final int action_container = 0x7f0a0053;

  public static final int action_context_bar = 0x7f0a0054;

  public static final int action_divider = 0x7f0a0055;

  public static final int action_image = 0x7f0a0056;

  public static final int action_menu_divider = 0x7f0a0057;

  public static final int action_menu_presenter = 0x7f0a0058;

  public static final int action_mode_bar = 0x7f0a0059;

  public static final int action_mode_bar_stub = 0x7f0a005a;

  public static final int action_mode_close_button = 0x7f0a005b;

  public static final int action_share = 0x7f0a005c;

  public static final int action_text = 0x7f0a005d;

  /**
   * This plural form takes 0x005e, one past the last "action_" name, since at the seventh
   * character 's' outranks '_'. Any reference that drops or adds a trailing s gets a different
   * constant, not a compile error, when both spellings exist.
   */
  public static final int actions = 0x7f0a005e;

  public static final int activity_chooser_view_content = 0x7f0a005f;

  public static final int activity_indicator = 0x7f0a0060;

  public static final int activity_main = 0x7f0a0061;

  /**
   * Digits sort before the underscore, so the four numbered names at 0x0062 to 0x0065 precede the
   * "ad_" group that starts at 0x0066. The underscore group then runs through 0x0070, ordered
   * letter by letter after "ad_".
   */
  public static final int ad1_button = 0x7f0a0062;

  public static final int ad2_button = 0x7f0a0063;

  public static final int ad3_button = 0x7f0a0064;

  public static final int ad4_button = 0x7f0a0065;

  public static final int ad_control_button = 0x7f0a0066;

  public static final int ad_controls_view = 0x7f0a0067;

  public static final int ad_external_link = 0x7f0a0068;

  public static final int ad_launch = 0x7f0a0069;

  public static final int ad_presenter_view = 0x7f0a006a;

  public static final int ad_remaining = 0x7f0a006b;

  public static final int ad_reward = 0x7f0a006c;

  public static final int ad_skip_time = 0x7f0a006d;

  public static final int ad_survey = 0x7f0a006e;

  public static final int ad_text = 0x7f0a006f;

  public static final int ad_video = 0x7f0a0070;

  /**
   * Short names sort before any name they prefix, so this three-letter field at 0x0071 comes
   * before the "adjust_" pair at 0x0072 and 0x0073, since "add" is shorter and its third letter
   * 'd' precedes 'j'.
   */
  public static final int add = 0x7f0a0071;

  public static final int adjust_height = 0x7f0a0072;

  public static final int adjust_width = 0x7f0a0073;

  public static final int album = 0x7f0a0074;

  public static final int alertTitle = 0x7f0a0075;

  public static final int aligned = 0x7f0a0076;

  /**
   * Three names share the prefix "all": the bare name sorts first, then the mixed-case one because
   * 'S' (0x53) is below '_' (0x5F), then the underscore one. They hold 0x0077, 0x0078 and 0x0079.
   */
  public static final int all = 0x7f0a0077;

  public static final int allStates = 0x7f0a0078;

  public static final int all_pay = 0x7f0a0079;

  public static final int always = 0x7f0a007a;

  public static final int amount = 0x7f0a007b;

  public static final int amount_layout = 0x7f0a007c;

  public static final int animateToEnd = 0x7f0a007d;

  public static final int animateToStart = 0x7f0a007e;

  public static final int antiClockwise = 0x7f0a007f;

  public static final int anticipate = 0x7f0a0080;

  /**
   * Names are compared character by character until they differ, so "app_name" follows
   * "anticipate" at the second letter ('p' after 'n') and precedes "arc" at the same position ('p'
   * before 'r'). That fixes it at 0x0081.
   */
  public static final int app_name = 0x7f0a0081;

  public static final int arc = 0x7f0a0082;

  public static final int artist = 0x7f0a0083;

  public static final int asConfigured = 0x7f0a0084;

  public static final int async = 0x7f0a0085;

  public static final int attached_images_layout = 0x7f0a0086;

  public static final int auto = 0x7f0a0087;

  public static final int autoComplete = 0x7f0a0088;

  public static final int autoCompleteToEnd = 0x7f0a0089;

  public static final int autoCompleteToStart = 0x7f0a008a;

  /**
   * The three "background_style_" fields differ only in their last word, sorted d, r, s, which
   * gives 0x008b, 0x008c and 0x008d. Their shared prefix means a single character near the end
   * decides their order.
   */
  public static final int background_style_default = 0x7f0a008b;

  public static final int background_style_ripple = 0x7f0a008c;

  public static final int background_style_static = 0x7f0a008d;

  public static final int banner_ad_container = 0x7f0a008e;

  public static final int banner_ad_view_container = 0x7f0a008f;

  public static final int banner_control_button = 0x7f0a0090;

  public static final int banner_control_view = 0x7f0a0091;

  public static final int banner_label = 0x7f0a0092;

  public static final int bar_back = 0x7f0a0093;

  public static final int bar_rule = 0x7f0a0094;

  public static final int barrier = 0x7f0a0095;

  public static final int baseline = 0x7f0a0096;

  public static final int basic_controls = 0x7f0a0097;

  public static final int beginOnFirstDraw = 0x7f0a0098;

  public static final int beginning = 0x7f0a0099;

  public static final int bestChoice = 0x7f0a009a;

  /**
   * This mixed-case name sits between "basic_controls"-style names and "bl_tr" because its second
   * letter 'g' falls between 'a' and 'l'. Its value 0x009b equals 155 preceding fields.
   */
  public static final int bgInventoryCard = 0x7f0a009b;

  public static final int bl_tr = 0x7f0a009c;

  public static final int blocking = 0x7f0a009d;

  /**
   * The lowercase twin of the all-capital BOTTOM holds 0x009e here. Since Java distinguishes case,
   * both fields coexist, and their values 0x009e and 0x0003 are 155 apart, with nothing linking
   * them except the shared spelling.
   */
  public static final int bottom = 0x7f0a009e;

  public static final int bottom_bar_background = 0x7f0a009f;

  public static final int bottom_bar_left = 0x7f0a00a0;

  public static final int bottom_divider = 0x7f0a00a1;

  public static final int bottom_navigation_bar_container = 0x7f0a00a2;

  public static final int bottom_navigation_bar_item_container = 0x7f0a00a3;

  public static final int bottom_navigation_bar_overLay = 0x7f0a00a4;

  public static final int bottom_recyclerview = 0x7f0a00a5;

  public static final int bottom_top = 0x7f0a00a6;

  public static final int bottom_view = 0x7f0a00a7;

  public static final int bounce = 0x7f0a00a8;

  public static final int bounceBoth = 0x7f0a00a9;

  public static final int bounceEnd = 0x7f0a00aa;

  public static final int bounceStart = 0x7f0a00ab;

  /**
   * Short names with an underscore sort by their first letters like any other: "br_tl" falls after
   * "bounceStart" because 'r' is greater than 'o' at the second character, giving it 0x00ac, just
   * before the "browser_" group at 0x00ad to 0x00b1.
   */
  public static final int br_tl = 0x7f0a00ac;

  public static final int browser_actions_header_text = 0x7f0a00ad;

  public static final int browser_actions_menu_item_icon = 0x7f0a00ae;

  public static final int browser_actions_menu_item_text = 0x7f0a00af;

  public static final int browser_actions_menu_items = 0x7f0a00b0;

  public static final int browser_actions_menu_view = 0x7f0a00b1;

  /**
   * A capital letter after "btn" sorts before the underscore, so this mixed-case name at 0x00b2
   * precedes the three "btn_info_" names. Those three are ordered "ok", "ok2", "v1": the shorter
   * "ok" is a prefix of "ok2", and 'o' precedes 'v'.
   */
  public static final int btnRefresh = 0x7f0a00b2;

  public static final int btn_info_simple_dialog_ok = 0x7f0a00b3;

  public static final int btn_info_simple_dialog_ok2 = 0x7f0a00b4;

  public static final int btn_info_simple_dialog_v1 = 0x7f0a00b5;

  public static final int buttonPanel = 0x7f0a00b6;

  public static final int button_no = 0x7f0a00b7;

  public static final int button_point = 0x7f0a00b8;

  public static final int button_yes = 0x7f0a00b9;

  public static final int cache_measures = 0x7f0a00ba;

  public static final int cancel_action = 0x7f0a00bb;

  public static final int cancel_button = 0x7f0a00bc;

  public static final int carryVelocity = 0x7f0a00bd;

  /**
   * The "center" names follow the usual prefix rule: the bare name at 0x00be first, then the
   * underscore forms ordered h, v, v, and between the two v forms the longer text decides
   * ("vertical" before "view" since 'e' precedes 'i').
   */
  public static final int center = 0x7f0a00be;

  public static final int center_horizontal = 0x7f0a00bf;

  public static final int center_vertical = 0x7f0a00c0;

  public static final int center_view = 0x7f0a00c1;

  public static final int center_view_background = 0x7f0a00c2;

  public static final int chain = 0x7f0a00c3;

  public static final int chains = 0x7f0a00c4;

  public static final int check = 0x7f0a00c5;

  public static final int checkbox = 0x7f0a00c6;

  public static final int checkbox_layout = 0x7f0a00c7;

  public static final int checked = 0x7f0a00c8;

  public static final int chip = 0x7f0a00c9;

  /**
   * Three numbered names follow the bare "chip" field and precede "chip_group": digits 0x31 to
   * 0x33 are all below the underscore (0x5F). So the bare name holds 0x00c9, the numbered ones
   * 0x00ca to 0x00cc, and the group name 0x00cd.
   */
  public static final int chip1 = 0x7f0a00ca;

  public static final int chip2 = 0x7f0a00cb;

  public static final int chip3 = 0x7f0a00cc;

  public static final int chip_group = 0x7f0a00cd;

  public static final int chronometer = 0x7f0a00ce;

  public static final int circle_center = 0x7f0a00cf;

  public static final int clear_text = 0x7f0a00d0;

  public static final int click_status = 0x7f0a00d1;

  public static final int clip_horizontal = 0x7f0a00d2;

  public static final int clip_vertical = 0x7f0a00d3;

  public static final int clockwise = 0x7f0a00d4;

  public static final int close = 0x7f0a00d5;

  public static final int close_button = 0x7f0a00d6;

  public static final int close_img = 0x7f0a00d7;

  public static final int closest = 0x7f0a00d8;

  public static final int collapseActionView = 0x7f0a00d9;

  public static final int come_app = 0x7f0a00da;

  public static final int commit = 0x7f0a00db;

  public static final int completed_this_offer = 0x7f0a00dc;

  public static final int confirm_button = 0x7f0a00dd;

  public static final int confirmation_code = 0x7f0a00de;

  public static final int constraint = 0x7f0a00df;

  public static final int contact_account = 0x7f0a00e0;

  public static final int contact_button = 0x7f0a00e1;

  public static final int contact_number = 0x7f0a00e2;

  public static final int contact_way = 0x7f0a00e3;

  /**
   * Two names that differ at their eighth letter sit side by side: 'e' (0x65) comes before 't'
   * (0x74), so the shorter one takes 0x00e4 and the other 0x00e5. They are separate constants
   * despite the near-identical spelling, and a one-letter change in a reference swaps one for the
   * other.
   */
  public static final int container = 0x7f0a00e4;

  public static final int containter = 0x7f0a00e5;

  public static final int content = 0x7f0a00e6;

  public static final int contentPanel = 0x7f0a00e7;

  public static final int content_view = 0x7f0a00e8;

  public static final int contiguous = 0x7f0a00e9;

  public static final int continuousVelocity = 0x7f0a00ea;

  public static final int controller = 0x7f0a00eb;

  public static final int coordinator = 0x7f0a00ec;

  public static final int copy = 0x7f0a00ed;

  public static final int cos = 0x7f0a00ee;

  public static final int countdown = 0x7f0a00ef;

  public static final int counterclockwise = 0x7f0a00f0;

  public static final int currency_name = 0x7f0a00f1;

  public static final int currentState = 0x7f0a00f2;

  public static final int current_number = 0x7f0a00f3;

  public static final int custom = 0x7f0a00f4;

  public static final int customPanel = 0x7f0a00f5;

  public static final int cut = 0x7f0a00f6;

  public static final int dark = 0x7f0a00f7;

  public static final int date_picker_actions = 0x7f0a00f8;

  public static final int decelerate = 0x7f0a00f9;

  public static final int decelerateAndComplete = 0x7f0a00fa;

  public static final int decor_content_parent = 0x7f0a00fb;

  public static final int default_activity_button = 0x7f0a00fc;

  public static final int deltaRelative = 0x7f0a00fd;

  public static final int dependency_ordering = 0x7f0a00fe;

  public static final int desc = 0x7f0a00ff;

  public static final int description = 0x7f0a0100;

  public static final int design_bottom_sheet = 0x7f0a0101;

  public static final int design_menu_item_action_area = 0x7f0a0102;

  public static final int design_menu_item_action_area_stub = 0x7f0a0103;

  public static final int design_menu_item_text = 0x7f0a0104;

  public static final int design_navigation_view = 0x7f0a0105;

  public static final int detailImageView = 0x7f0a0106;

  public static final int details = 0x7f0a0107;

  public static final int dialog_button = 0x7f0a0108;

  public static final int dialog_type = 0x7f0a0109;

  public static final int dimensions = 0x7f0a010a;

  public static final int direct = 0x7f0a010b;

  public static final int disableHome = 0x7f0a010c;

  public static final int disableIntraAutoTransition = 0x7f0a010d;

  public static final int disablePostScroll = 0x7f0a010e;

  public static final int disableScroll = 0x7f0a010f;

  public static final int disjoint = 0x7f0a0110;

  /**
   * A bare name and the same name with a trailing digit are adjacent: the bare one is a prefix, so
   * it takes 0x0111 and the digit form takes 0x0112. No third numbered form exists here, so
   * nothing sits between them.
   */
  public static final int divider = 0x7f0a0111;

  public static final int divider2 = 0x7f0a0112;

  public static final int dl_main = 0x7f0a0113;

  public static final int down = 0x7f0a0114;

  public static final int down_number = 0x7f0a0115;

  public static final int download_button = 0x7f0a0116;

  public static final int dragAnticlockwise = 0x7f0a0117;

  public static final int dragClockwise = 0x7f0a0118;

  public static final int dragDown = 0x7f0a0119;

  public static final int dragEnd = 0x7f0a011a;

  public static final int dragLeft = 0x7f0a011b;

  public static final int dragRight = 0x7f0a011c;

  public static final int dragStart = 0x7f0a011d;

  public static final int dragUp = 0x7f0a011e;

  public static final int dropdown_menu = 0x7f0a011f;

  public static final int duration_text = 0x7f0a0120;

  public static final int easeIn = 0x7f0a0121;

  public static final int easeInOut = 0x7f0a0122;

  public static final int easeOut = 0x7f0a0123;

  /**
   * The four compass-word fields are spread across the table by spelling alone: this one at
   * 0x0124, north at 0x023a, south at 0x02d8 and west at 0x045a. Their values carry no relation to
   * each other beyond that text order.
   */
  public static final int east = 0x7f0a0124;

  public static final int edit_email = 0x7f0a0125;

  public static final int edit_name = 0x7f0a0126;

  public static final int edit_phone = 0x7f0a0127;

  public static final int edit_query = 0x7f0a0128;

  public static final int edit_suggestion = 0x7f0a0129;

  public static final int elastic = 0x7f0a012a;

  public static final int email = 0x7f0a012b;

  public static final int embedded_transport_controls = 0x7f0a012c;

  public static final int empty_view = 0x7f0a012d;

  public static final int end = 0x7f0a012e;

  public static final int endToStart = 0x7f0a012f;

  public static final int end_padder = 0x7f0a0130;

  public static final int enterAlways = 0x7f0a0131;

  public static final int enterAlwaysCollapsed = 0x7f0a0132;

  public static final int error_text = 0x7f0a0133;

  public static final int error_view = 0x7f0a0134;

  public static final int exitUntilCollapsed = 0x7f0a0135;

  public static final int exit_button = 0x7f0a0136;

  public static final int expand_activities_button = 0x7f0a0137;

  public static final int expanded_menu = 0x7f0a0138;

  public static final int extra_controls = 0x7f0a0139;

  public static final int fab = 0x7f0a013a;

  public static final int fab_label = 0x7f0a013b;

  public static final int fade = 0x7f0a013c;

  public static final int ffwd = 0x7f0a013d;

  public static final int fill = 0x7f0a013e;

  public static final int fill_horizontal = 0x7f0a013f;

  public static final int fill_vertical = 0x7f0a0140;

  public static final int filled = 0x7f0a0141;

  public static final int fitToContents = 0x7f0a0142;

  public static final int fixed = 0x7f0a0143;

  public static final int fixed_bottom_navigation_badge = 0x7f0a0144;

  public static final int fixed_bottom_navigation_container = 0x7f0a0145;

  public static final int fixed_bottom_navigation_icon = 0x7f0a0146;

  public static final int fixed_bottom_navigation_icon_container = 0x7f0a0147;

  public static final int fixed_bottom_navigation_title = 0x7f0a0148;

  public static final int fl_back = 0x7f0a0149;

  public static final int fl_change = 0x7f0a014a;

  public static final int fl_content = 0x7f0a014b;

  public static final int flip = 0x7f0a014c;

  public static final int floating = 0x7f0a014d;

  public static final int foreground = 0x7f0a014e;

  public static final int forever = 0x7f0a014f;

  public static final int fragment_container_view_tag = 0x7f0a0150;

  public static final int friends_share = 0x7f0a0151;

  public static final int frost = 0x7f0a0152;

  public static final int full_transport_controls = 0x7f0a0153;

  public static final int fullscreen = 0x7f0a0154;

  public static final int get_point = 0x7f0a0155;

  public static final int ghost_view = 0x7f0a0156;

  public static final int ghost_view_holder = 0x7f0a0157;

  public static final int glide_custom_view_target_tag = 0x7f0a0158;

  public static final int gone = 0x7f0a0159;

  public static final int graph = 0x7f0a015a;

  public static final int graph_wrap = 0x7f0a015b;

  public static final int group_divider = 0x7f0a015c;

  public static final int grouping = 0x7f0a015d;

  public static final int groups = 0x7f0a015e;

  public static final int guideline = 0x7f0a015f;

  public static final int h5_credits = 0x7f0a0160;

  public static final int h5_sign = 0x7f0a0161;

  public static final int h5_webView = 0x7f0a0162;

  public static final int header = 0x7f0a0163;

  public static final int header_close_btn = 0x7f0a0164;

  public static final int header_title = 0x7f0a0165;

  /**
   * The four "height_" fields sort their numbers as text, not as numbers: "250" and "280" come
   * before "50" because '2' (0x32) is below '5' (0x35), and "50" comes before "90". So the values
   * run 0x0166, 0x0167, 0x0168, 0x0169 in that order.
   */
  public static final int height_250 = 0x7f0a0166;

  public static final int height_280 = 0x7f0a0167;

  public static final int height_50 = 0x7f0a0168;

  public static final int height_90 = 0x7f0a0169;

  public static final int hideable = 0x7f0a016a;

  public static final int home = 0x7f0a016b;

  public static final int homeAsUp = 0x7f0a016c;

  public static final int honorRequest = 0x7f0a016d;

  public static final int horizontal_only = 0x7f0a016e;

  public static final int ic_back = 0x7f0a016f;

  public static final int icon = 0x7f0a0170;

  public static final int icon_group = 0x7f0a0171;

  public static final int icon_img = 0x7f0a0172;

  public static final int icon_money = 0x7f0a0173;

  public static final int icon_only = 0x7f0a0174;

  public static final int ifRoom = 0x7f0a0175;

  public static final int ignore = 0x7f0a0176;

  public static final int ignoreRequest = 0x7f0a0177;

  public static final int image = 0x7f0a0178;

  public static final int imageView = 0x7f0a0179;

  public static final int img_activity = 0x7f0a017a;

  public static final int img_left = 0x7f0a017b;

  public static final int img_pay = 0x7f0a017c;

  public static final int img_show = 0x7f0a017d;

  public static final int img_top = 0x7f0a017e;

  public static final int immediateStop = 0x7f0a017f;

  public static final int included = 0x7f0a0180;

  public static final int indicator_container = 0x7f0a0181;

  public static final int info = 0x7f0a0182;

  public static final int inner_parent_layout = 0x7f0a0183;

  public static final int input_answer_edit = 0x7f0a0184;

  public static final int input_question_txt = 0x7f0a0185;

  public static final int install_button = 0x7f0a0186;

  public static final int interstitial_control_button = 0x7f0a0187;

  public static final int interstitial_control_view = 0x7f0a0188;

  public static final int invisible = 0x7f0a0189;

  public static final int inward = 0x7f0a018a;

  public static final int italic = 0x7f0a018b;

  public static final int item_touch_helper_previous_elevation = 0x7f0a018c;

  public static final int ivLogo = 0x7f0a018d;

  public static final int ivWithdrawalLogo = 0x7f0a018e;

  public static final int iv_close = 0x7f0a018f;

  public static final int iv_list_status = 0x7f0a0190;

  public static final int iv_nav_menu = 0x7f0a0191;

  public static final int iv_offer_logo = 0x7f0a0192;

  public static final int iv_record_arrow_nav = 0x7f0a0193;

  public static final int iv_record_nav = 0x7f0a0194;

  public static final int iv_tab_icon = 0x7f0a0195;

  public static final int iv_task_arrow_nav = 0x7f0a0196;

  public static final int iv_task_logo = 0x7f0a0197;

  public static final int iv_task_nav = 0x7f0a0198;

  public static final int jumpToEnd = 0x7f0a0199;

  public static final int jumpToStart = 0x7f0a019a;

  public static final int kiwi_item_action = 0x7f0a019b;

  public static final int kiwi_item_category = 0x7f0a019c;

  public static final int kiwi_item_description = 0x7f0a019d;

  public static final int kiwi_item_logo = 0x7f0a019e;

  public static final int kiwi_item_title = 0x7f0a019f;

  public static final int kiwi_wall_error_message = 0x7f0a01a0;

  public static final int kiwi_wall_loader = 0x7f0a01a1;

  public static final int kiwi_wall_privacy = 0x7f0a01a2;

  public static final int kiwi_wall_support = 0x7f0a01a3;

  public static final int kiwi_wall_tc = 0x7f0a01a4;

  public static final int labeled = 0x7f0a01a5;

  public static final int layout = 0x7f0a01a6;

  public static final int left = 0x7f0a01a7;

  public static final int leftToRight = 0x7f0a01a8;

  public static final int left_right = 0x7f0a01a9;

  public static final int legacy = 0x7f0a01aa;

  public static final int light = 0x7f0a01ab;

  /**
   * Only two numbered forms of this name exist, so they take the adjacent values 0x01ac and
   * 0x01ad. Values follow only the fields actually declared, so a number missing from the names
   * leaves no gap in the values.
   */
  public static final int line1 = 0x7f0a01ac;

  public static final int line3 = 0x7f0a01ad;

  public static final int linear = 0x7f0a01ae;

  public static final int listMode = 0x7f0a01af;

  public static final int listView = 0x7f0a01b0;

  public static final int list_item = 0x7f0a01b1;

  public static final int ll_coin = 0x7f0a01b2;

  public static final int ll_contact = 0x7f0a01b3;

  public static final int ll_money = 0x7f0a01b4;

  public static final int ll_nav = 0x7f0a01b5;

  public static final int ll_privacy = 0x7f0a01b6;

  public static final int ll_record_nav = 0x7f0a01b7;

  public static final int ll_suggestion = 0x7f0a01b8;

  public static final int ll_tap = 0x7f0a01b9;

  public static final int ll_task_nav = 0x7f0a01ba;

  public static final int ll_top = 0x7f0a01bb;

  public static final int ll_version = 0x7f0a01bc;

  public static final int load_more_load_end_view = 0x7f0a01bd;

  public static final int load_more_load_fail_view = 0x7f0a01be;

  public static final int load_more_loading_view = 0x7f0a01bf;

  public static final int loader_view = 0x7f0a01c0;

  public static final int loading_progress = 0x7f0a01c1;

  public static final int loading_text = 0x7f0a01c2;

  public static final int main_text = 0x7f0a01c3;

  public static final int marquee = 0x7f0a01c4;

  public static final int masked = 0x7f0a01c5;

  public static final int match_constraint = 0x7f0a01c6;

  /**
   * The three "match_" names sort by the word after the underscore: "constraint" before "parent"
   * before "view", giving 0x01c6, 0x01c7 and 0x01c8. Each is independent of the similar-looking
   * "wrap_" names near the end of the class.
   */
  public static final int match_parent = 0x7f0a01c7;

  public static final int match_view = 0x7f0a01c8;

  public static final int material_clock_display = 0x7f0a01c9;

  public static final int material_clock_face = 0x7f0a01ca;

  public static final int material_clock_hand = 0x7f0a01cb;

  public static final int material_clock_period_am_button = 0x7f0a01cc;

  public static final int material_clock_period_pm_button = 0x7f0a01cd;

  public static final int material_clock_period_toggle = 0x7f0a01ce;

  public static final int material_hour_text_input = 0x7f0a01cf;

  public static final int material_hour_tv = 0x7f0a01d0;

  public static final int material_label = 0x7f0a01d1;

  public static final int material_minute_text_input = 0x7f0a01d2;

  public static final int material_minute_tv = 0x7f0a01d3;

  public static final int material_textinput_timepicker = 0x7f0a01d4;

  public static final int material_timepicker_cancel_button = 0x7f0a01d5;

  public static final int material_timepicker_container = 0x7f0a01d6;

  public static final int material_timepicker_edit_text = 0x7f0a01d7;

  public static final int material_timepicker_mode_button = 0x7f0a01d8;

  public static final int material_timepicker_ok_button = 0x7f0a01d9;

  public static final int material_timepicker_view = 0x7f0a01da;

  public static final int material_value_index = 0x7f0a01db;

  public static final int max_number = 0x7f0a01dc;

  public static final int media_actions = 0x7f0a01dd;

  public static final int media_controller_compat_view_tag = 0x7f0a01de;

  public static final int message = 0x7f0a01df;

  public static final int middle = 0x7f0a01e0;

  public static final int middle_top = 0x7f0a01e1;

  public static final int mini = 0x7f0a01e2;

  public static final int minimal_fullscreen = 0x7f0a01e3;

  public static final int minimal_fullscreen_view = 0x7f0a01e4;

  public static final int minimal_transport_controls = 0x7f0a01e5;

  public static final int missing_btn = 0x7f0a01e6;

  public static final int mode_default = 0x7f0a01e7;

  public static final int mode_fixed = 0x7f0a01e8;

  public static final int mode_fixed_no_title = 0x7f0a01e9;

  public static final int mode_shifting = 0x7f0a01ea;

  public static final int mode_shifting_no_title = 0x7f0a01eb;

  public static final int money_count = 0x7f0a01ec;

  /**
   * Two names differing at their fourth letter follow each other: "mone..." precedes "monn..."
   * because 'e' is below 'n'. That gives 0x01ec to the "money_" field and 0x01ed to this one, so a
   * one-letter spelling difference in a reference selects a different number.
   */
  public static final int monney = 0x7f0a01ed;

  public static final int month_grid = 0x7f0a01ee;

  public static final int month_navigation_bar = 0x7f0a01ef;

  public static final int month_navigation_fragment_toggle = 0x7f0a01f0;

  public static final int month_navigation_next = 0x7f0a01f1;

  public static final int month_navigation_previous = 0x7f0a01f2;

  public static final int month_title = 0x7f0a01f3;

  public static final int mopub_closeable_layout_close_button = 0x7f0a01f4;

  public static final int mopub_fullscreen_radial_countdown = 0x7f0a01f5;

  public static final int mopub_fullscreen_video_cta_button = 0x7f0a01f6;

  public static final int mopub_vast_bottom_gradient = 0x7f0a01f7;

  public static final int mopub_vast_close_button = 0x7f0a01f8;

  public static final int mopub_vast_close_button_image_view = 0x7f0a01f9;

  public static final int mopub_vast_close_button_text_view = 0x7f0a01fa;

  public static final int mopub_vast_cta_button = 0x7f0a01fb;

  public static final int mopub_vast_progress_bar = 0x7f0a01fc;

  public static final int mopub_vast_radial_countdown = 0x7f0a01fd;

  public static final int mopub_vast_top_gradient = 0x7f0a01fe;

  public static final int mopub_vast_video_view = 0x7f0a01ff;

  /**
   * This field's offset is exactly 0x0200, or 512, meaning 512 fields are declared before it. With
   * 1126 fields in all, 613 follow it, from 0x0201 up to 0x0465.
   */
  public static final int more = 0x7f0a0200;

  public static final int more_info = 0x7f0a0201;

  public static final int more_offer1 = 0x7f0a0202;

  public static final int motion_base = 0x7f0a0203;

  public static final int mrec_ad_view_container = 0x7f0a0204;

  public static final int mrec_control_button = 0x7f0a0205;

  public static final int mrec_control_view = 0x7f0a0206;

  public static final int mtrl_anchor_parent = 0x7f0a0207;

  public static final int mtrl_calendar_day_selector_frame = 0x7f0a0208;

  public static final int mtrl_calendar_days_of_week = 0x7f0a0209;

  public static final int mtrl_calendar_frame = 0x7f0a020a;

  public static final int mtrl_calendar_main_pane = 0x7f0a020b;

  public static final int mtrl_calendar_months = 0x7f0a020c;

  public static final int mtrl_calendar_selection_frame = 0x7f0a020d;

  public static final int mtrl_calendar_text_input_frame = 0x7f0a020e;

  public static final int mtrl_calendar_year_selector_frame = 0x7f0a020f;

  public static final int mtrl_card_checked_layer_id = 0x7f0a0210;

  public static final int mtrl_child_content_container = 0x7f0a0211;

  public static final int mtrl_internal_children_alpha_tag = 0x7f0a0212;

  public static final int mtrl_motion_snapshot_view = 0x7f0a0213;

  public static final int mtrl_picker_fullscreen = 0x7f0a0214;

  public static final int mtrl_picker_header = 0x7f0a0215;

  public static final int mtrl_picker_header_selection_text = 0x7f0a0216;

  public static final int mtrl_picker_header_title_and_selection = 0x7f0a0217;

  public static final int mtrl_picker_header_toggle = 0x7f0a0218;

  public static final int mtrl_picker_text_input_date = 0x7f0a0219;

  public static final int mtrl_picker_text_input_range_end = 0x7f0a021a;

  public static final int mtrl_picker_text_input_range_start = 0x7f0a021b;

  public static final int mtrl_picker_title_text = 0x7f0a021c;

  public static final int mtrl_view_tag_bottom_padding = 0x7f0a021d;

  public static final int multiply = 0x7f0a021e;

  public static final int multiselect_question_txt = 0x7f0a021f;

  public static final int name = 0x7f0a0220;

  public static final int native_ad_content_linear_layout = 0x7f0a0221;

  public static final int native_advertiser_text_view = 0x7f0a0222;

  public static final int native_body_text_view = 0x7f0a0223;

  public static final int native_cta_button = 0x7f0a0224;

  public static final int native_icon_and_text_layout = 0x7f0a0225;

  public static final int native_icon_image_view = 0x7f0a0226;

  public static final int native_icon_view = 0x7f0a0227;

  public static final int native_leader_icon_and_text_layout = 0x7f0a0228;

  public static final int native_media_content_view = 0x7f0a0229;

  public static final int native_title_text_view = 0x7f0a022a;

  public static final int navigation_bar_item_icon_view = 0x7f0a022b;

  public static final int navigation_bar_item_labels_group = 0x7f0a022c;

  public static final int navigation_bar_item_large_label_view = 0x7f0a022d;

  public static final int navigation_bar_item_small_label_view = 0x7f0a022e;

  public static final int navigation_header_container = 0x7f0a022f;

  /**
   * This field at 0x0230 precedes the two mixed-case "never" names at 0x0231 and 0x0232 as their
   * prefix; those two are ordered by 'E' before 'S' in the word after "Complete".
   */
  public static final int never = 0x7f0a0230;

  public static final int neverCompleteToEnd = 0x7f0a0231;

  public static final int neverCompleteToStart = 0x7f0a0232;

  public static final int new_h5_recyclerview = 0x7f0a0233;

  public static final int next = 0x7f0a0234;

  public static final int noScroll = 0x7f0a0235;

  public static final int noState = 0x7f0a0236;

  public static final int no_data = 0x7f0a0237;

  public static final int none = 0x7f0a0238;

  public static final int normal = 0x7f0a0239;

  public static final int north = 0x7f0a023a;

  public static final int notice_desc = 0x7f0a023b;

  public static final int notification_background = 0x7f0a023c;

  public static final int notification_main_column = 0x7f0a023d;

  public static final int notification_main_column_container = 0x7f0a023e;

  public static final int off = 0x7f0a023f;

  public static final int offer_each = 0x7f0a0240;

  public static final int offer_list = 0x7f0a0241;

  public static final int offer_name = 0x7f0a0242;

  public static final int offer_toro_image_footer = 0x7f0a0243;

  public static final int on = 0x7f0a0244;

  public static final int open_to_browser_button = 0x7f0a0245;

  public static final int open_video = 0x7f0a0246;

  public static final int options_view = 0x7f0a0247;

  public static final int ot_popup_body_header = 0x7f0a0248;

  public static final int ot_popup_body_offer_description = 0x7f0a0249;

  public static final int ot_popup_body_offer_details = 0x7f0a024a;

  public static final int ot_popup_button_proceed = 0x7f0a024b;

  public static final int ot_popup_close = 0x7f0a024c;

  public static final int ot_popup_header_title = 0x7f0a024d;

  public static final int ot_popup_offer_description = 0x7f0a024e;

  public static final int ot_popup_offer_image = 0x7f0a024f;

  public static final int ot_popup_offer_name = 0x7f0a0250;

  public static final int ot_popup_offer_points = 0x7f0a0251;

  public static final int ot_popup_root_layout = 0x7f0a0252;

  public static final int other_info = 0x7f0a0253;

  public static final int outline = 0x7f0a0254;

  public static final int outward = 0x7f0a0255;

  public static final int overflow_hide = 0x7f0a0256;

  public static final int overflow_show = 0x7f0a0257;

  public static final int overshoot = 0x7f0a0258;

  public static final int packed = 0x7f0a0259;

  public static final int pangle_banner_root_view = 0x7f0a025a;

  public static final int parallax = 0x7f0a025b;

  public static final int parent = 0x7f0a025c;

  public static final int parentPanel = 0x7f0a025d;

  public static final int parentRelative = 0x7f0a025e;

  public static final int parent_matrix = 0x7f0a025f;

  public static final int parent_view = 0x7f0a0260;

  public static final int password_toggle = 0x7f0a0261;

  public static final int path = 0x7f0a0262;

  public static final int pathRelative = 0x7f0a0263;

  public static final int pause = 0x7f0a0264;

  public static final int pay_account = 0x7f0a0265;

  public static final int pay_desc = 0x7f0a0266;

  public static final int pay_method = 0x7f0a0267;

  public static final int pay_progress = 0x7f0a0268;

  public static final int pay_way = 0x7f0a0269;

  public static final int paypal = 0x7f0a026a;

  public static final int peekHeight = 0x7f0a026b;

  public static final int percent = 0x7f0a026c;

  public static final int pika = 0x7f0a026d;

  public static final int pin = 0x7f0a026e;

  public static final int pn_app_developer = 0x7f0a026f;

  public static final int pn_button = 0x7f0a0270;

  public static final int pn_default_layout = 0x7f0a0271;

  public static final int pn_description = 0x7f0a0272;

  public static final int pn_icon = 0x7f0a0273;

  public static final int pn_media_image_view = 0x7f0a0274;

  public static final int pn_media_sound_button = 0x7f0a0275;

  public static final int pn_media_video_view = 0x7f0a0276;

  public static final int pn_media_view = 0x7f0a0277;

  public static final int pn_privacy_policy = 0x7f0a0278;

  public static final int pn_rating_bar = 0x7f0a0279;

  public static final int pn_reviews = 0x7f0a027a;

  public static final int pn_title = 0x7f0a027b;

  public static final int pn_title_layout = 0x7f0a027c;

  public static final int pn_video_click_view = 0x7f0a027d;

  public static final int pn_video_container = 0x7f0a027e;

  public static final int position = 0x7f0a027f;

  public static final int postLayout = 0x7f0a0280;

  public static final int prev = 0x7f0a0281;

  public static final int privacy = 0x7f0a0282;

  public static final int progress = 0x7f0a0283;

  /**
   * Four names share the prefix "progress". The bare name takes 0x0283, then the mixed-case forms
   * because 'B' is below '_' (the shorter one before the one ending in a digit), then the
   * underscore forms: "progressBar" 0x0284, "progressBar2" 0x0285, "progress_bar" 0x0286. The two
   * names spelled alike apart from case and underscore are 2 apart.
   */
  public static final int progressBar = 0x7f0a0284;

  public static final int progressBar2 = 0x7f0a0285;

  public static final int progress_bar = 0x7f0a0286;

  public static final int progress_circular = 0x7f0a0287;

  public static final int progress_horizontal = 0x7f0a0288;

  public static final int publish_ad = 0x7f0a0289;

  public static final int radio = 0x7f0a028a;

  public static final int radio_group = 0x7f0a028b;

  public static final int rating = 0x7f0a028c;

  public static final int ratio = 0x7f0a028d;

  public static final int ratio_frame_layout = 0x7f0a028e;

  public static final int ratio_image_view = 0x7f0a028f;

  public static final int rectangles = 0x7f0a0290;

  public static final int reverseSawtooth = 0x7f0a0291;

  public static final int reviews_count = 0x7f0a0292;

  public static final int rew = 0x7f0a0293;

  public static final int rewarded_control_button = 0x7f0a0294;

  public static final int rewarded_control_view = 0x7f0a0295;

  public static final int rewarded_interstitial_control_button = 0x7f0a0296;

  public static final int rewarded_interstitial_control_view = 0x7f0a0297;

  public static final int right = 0x7f0a0298;

  public static final int rightToLeft = 0x7f0a0299;

  public static final int right_icon = 0x7f0a029a;

  public static final int right_left = 0x7f0a029b;

  public static final int right_side = 0x7f0a029c;

  public static final int rl_title = 0x7f0a029d;

  public static final int root = 0x7f0a029e;

  public static final int rounded = 0x7f0a029f;

  public static final int row_index_key = 0x7f0a02a0;

  public static final int rtv_msg_tip = 0x7f0a02a1;

  public static final int rv_task = 0x7f0a02a2;

  public static final int rv_task_record = 0x7f0a02a3;

  public static final int save_non_transition_alpha = 0x7f0a02a4;

  public static final int save_overlay_view = 0x7f0a02a5;

  public static final int sawtooth = 0x7f0a02a6;

  public static final int scale = 0x7f0a02a7;

  public static final int screen = 0x7f0a02a8;

  public static final int scroll = 0x7f0a02a9;

  public static final int scrollIndicatorDown = 0x7f0a02aa;

  public static final int scrollIndicatorUp = 0x7f0a02ab;

  /**
   * The mixed-case name here at 0x02ac and the underscore name at 0x02ad differ in one character:
   * 'V' (0x56) sorts before '_' (0x5F). The following "scrollable" lands at 0x02ae because '_' is
   * also below 'a' (0x61), so underscore names fall between capital and lowercase continuations.
   */
  public static final int scrollView = 0x7f0a02ac;

  public static final int scroll_view = 0x7f0a02ad;

  public static final int scrollable = 0x7f0a02ae;

  public static final int search_badge = 0x7f0a02af;

  public static final int search_bar = 0x7f0a02b0;

  public static final int search_button = 0x7f0a02b1;

  public static final int search_close_btn = 0x7f0a02b2;

  public static final int search_edit_frame = 0x7f0a02b3;

  public static final int search_go_btn = 0x7f0a02b4;

  public static final int search_mag_icon = 0x7f0a02b5;

  public static final int search_plate = 0x7f0a02b6;

  public static final int search_src_text = 0x7f0a02b7;

  public static final int search_voice_btn = 0x7f0a02b8;

  public static final int select_dialog_listview = 0x7f0a02b9;

  public static final int select_pay = 0x7f0a02ba;

  public static final int select_photo_btn = 0x7f0a02bb;

  public static final int selected = 0x7f0a02bc;

  public static final int selection_type = 0x7f0a02bd;

  public static final int setting_button = 0x7f0a02be;

  public static final int settings = 0x7f0a02bf;

  public static final int sharedValueSet = 0x7f0a02c0;

  public static final int sharedValueUnset = 0x7f0a02c1;

  /**
   * The five "shifting_bottom_navigation_" fields at 0x02c2 to 0x02c6 mirror the five
   * "fixed_bottom_navigation_" fields at 0x0144 to 0x0148 in suffix order: badge, container, icon,
   * icon_container, title. Both runs use the prefix-first rule, so "icon" precedes
   * "icon_container".
   */
  public static final int shifting_bottom_navigation_badge = 0x7f0a02c2;

  public static final int shifting_bottom_navigation_container = 0x7f0a02c3;

  public static final int shifting_bottom_navigation_icon = 0x7f0a02c4;

  public static final int shifting_bottom_navigation_icon_container = 0x7f0a02c5;

  public static final int shifting_bottom_navigation_title = 0x7f0a02c6;

  public static final int shortcut = 0x7f0a02c7;

  public static final int showCustom = 0x7f0a02c8;

  public static final int showHome = 0x7f0a02c9;

  public static final int showTitle = 0x7f0a02ca;

  public static final int sign_button = 0x7f0a02cb;

  public static final int sign_recyclerview = 0x7f0a02cc;

  public static final int signin_video = 0x7f0a02cd;

  public static final int sin = 0x7f0a02ce;

  public static final int skipCollapsed = 0x7f0a02cf;

  public static final int skipped = 0x7f0a02d0;

  public static final int slide = 0x7f0a02d1;

  public static final int slide_guide_text = 0x7f0a02d2;

  public static final int slide_text = 0x7f0a02d3;

  public static final int snackbar_action = 0x7f0a02d4;

  public static final int snackbar_text = 0x7f0a02d5;

  public static final int snap = 0x7f0a02d6;

  public static final int snapMargins = 0x7f0a02d7;

  public static final int south = 0x7f0a02d8;

  public static final int spacer = 0x7f0a02d9;

  public static final int special_effects_controller_view_tag = 0x7f0a02da;

  public static final int splash_view = 0x7f0a02db;

  public static final int spline = 0x7f0a02dc;

  public static final int split_action_bar = 0x7f0a02dd;

  public static final int spread = 0x7f0a02de;

  public static final int spread_inside = 0x7f0a02df;

  public static final int spring = 0x7f0a02e0;

  public static final int square = 0x7f0a02e1;

  public static final int src_atop = 0x7f0a02e2;

  public static final int src_in = 0x7f0a02e3;

  public static final int src_over = 0x7f0a02e4;

  public static final int srl_classics_arrow = 0x7f0a02e5;

  public static final int srl_classics_center = 0x7f0a02e6;

  public static final int srl_classics_progress = 0x7f0a02e7;

  public static final int srl_classics_title = 0x7f0a02e8;

  public static final int srl_classics_update = 0x7f0a02e9;

  public static final int srl_tag = 0x7f0a02ea;

  public static final int standard = 0x7f0a02eb;

  public static final int start = 0x7f0a02ec;

  public static final int startHorizontal = 0x7f0a02ed;

  public static final int startToEnd = 0x7f0a02ee;

  public static final int startVertical = 0x7f0a02ef;

  public static final int staticLayout = 0x7f0a02f0;

  public static final int staticPostLayout = 0x7f0a02f1;

  public static final int status_bar_latest_event_content = 0x7f0a02f2;

  public static final int status_bar_view_id = 0x7f0a02f3;

  public static final int status_textview = 0x7f0a02f4;

  public static final int stop = 0x7f0a02f5;

  public static final int stretch = 0x7f0a02f6;

  public static final int sub_text = 0x7f0a02f7;

  public static final int submenuarrow = 0x7f0a02f8;

  public static final int submit = 0x7f0a02f9;

  public static final int submit_area = 0x7f0a02fa;

  public static final int subtitle = 0x7f0a02fb;

  public static final int supportScrollUp = 0x7f0a02fc;

  public static final int sure_button = 0x7f0a02fd;

  public static final int surfaceView = 0x7f0a02fe;

  public static final int swipeRefresh = 0x7f0a02ff;

  public static final int switch_question_txt = 0x7f0a0300;

  public static final int tabMode = 0x7f0a0301;

  public static final int tabtitle = 0x7f0a0302;

  public static final int tag_accessibility_actions = 0x7f0a0303;

  public static final int tag_accessibility_clickable_spans = 0x7f0a0304;

  public static final int tag_accessibility_heading = 0x7f0a0305;

  public static final int tag_accessibility_pane_title = 0x7f0a0306;

  public static final int tag_on_apply_window_listener = 0x7f0a0307;

  public static final int tag_on_receive_content_listener = 0x7f0a0308;

  public static final int tag_on_receive_content_mime_types = 0x7f0a0309;

  public static final int tag_screen_reader_focusable = 0x7f0a030a;

  public static final int tag_state_description = 0x7f0a030b;

  public static final int tag_transition_group = 0x7f0a030c;

  public static final int tag_unhandled_key_event_manager = 0x7f0a030d;

  public static final int tag_unhandled_key_listeners = 0x7f0a030e;

  public static final int tag_window_insets_animation_callback = 0x7f0a030f;

  public static final int tap_to_repeat_btn = 0x7f0a0310;

  public static final int task_api = 0x7f0a0311;

  public static final int task_desc = 0x7f0a0312;

  public static final int task_icon = 0x7f0a0313;

  public static final int task_name = 0x7f0a0314;

  public static final int task_offer1 = 0x7f0a0315;

  public static final int task_recyclerview = 0x7f0a0316;

  public static final int test_checkbox_android_button_tint = 0x7f0a0317;

  public static final int test_checkbox_app_button_tint = 0x7f0a0318;

  public static final int test_radiobutton_android_button_tint = 0x7f0a0319;

  public static final int test_radiobutton_app_button_tint = 0x7f0a031a;

  /**
   * The names built on "text" show all three orderings at once: a bare name at 0x031b, a digit
   * form at 0x031c, mixed-case forms from 0x031d to 0x0322, underscore forms from 0x0323 to
   * 0x032a, and lowercase continuations such as "textinput_" from 0x032b to 0x0330.
   */
  public static final int text = 0x7f0a031b;

  public static final int text2 = 0x7f0a031c;

  public static final int textEnd = 0x7f0a031d;

  public static final int textSpacerNoButtons = 0x7f0a031e;

  public static final int textSpacerNoTitle = 0x7f0a031f;

  public static final int textStart = 0x7f0a0320;

  public static final int textTop = 0x7f0a0321;

  public static final int textView = 0x7f0a0322;

  public static final int text_desc = 0x7f0a0323;

  public static final int text_input_end_icon = 0x7f0a0324;

  public static final int text_input_error_icon = 0x7f0a0325;

  public static final int text_input_start_icon = 0x7f0a0326;

  public static final int text_number = 0x7f0a0327;

  public static final int text_one = 0x7f0a0328;

  public static final int text_three = 0x7f0a0329;

  public static final int text_two = 0x7f0a032a;

  public static final int textinput_counter = 0x7f0a032b;

  public static final int textinput_error = 0x7f0a032c;

  public static final int textinput_helper_text = 0x7f0a032d;

  public static final int textinput_placeholder = 0x7f0a032e;

  public static final int textinput_prefix_text = 0x7f0a032f;

  public static final int textinput_suffix_text = 0x7f0a0330;

  public static final int textureView = 0x7f0a0331;

  public static final int time = 0x7f0a0332;

  public static final int time_current = 0x7f0a0333;

  public static final int time_end = 0x7f0a0334;

  public static final int time_interpunct = 0x7f0a0335;

  public static final int timestamp = 0x7f0a0336;

  public static final int title = 0x7f0a0337;

  public static final int titleDividerNoCustom = 0x7f0a0338;

  public static final int title_bar = 0x7f0a0339;

  public static final int title_bar_left = 0x7f0a033a;

  public static final int title_bar_right = 0x7f0a033b;

  public static final int title_container = 0x7f0a033c;

  public static final int title_currency = 0x7f0a033d;

  public static final int title_template = 0x7f0a033e;

  public static final int title_text = 0x7f0a033f;

  /**
   * A digit after the underscore sorts before any letter, so "tl_4" at 0x0340 precedes "tl_br" at
   * 0x0341 because '4' (0x34) is below 'b' (0x62).
   */
  public static final int tl_4 = 0x7f0a0340;

  public static final int tl_br = 0x7f0a0341;

  public static final int toggle = 0x7f0a0342;

  public static final int token = 0x7f0a0343;

  public static final int toolbar = 0x7f0a0344;

  public static final int top = 0x7f0a0345;

  public static final int topPanel = 0x7f0a0346;

  public static final int top_action = 0x7f0a0347;

  public static final int top_ad = 0x7f0a0348;

  public static final int top_bottom = 0x7f0a0349;

  public static final int top_contact = 0x7f0a034a;

  public static final int top_friends = 0x7f0a034b;

  public static final int top_point = 0x7f0a034c;

  public static final int top_view = 0x7f0a034d;

  public static final int touch_outside = 0x7f0a034e;

  public static final int tr_bl = 0x7f0a034f;

  public static final int transitionToEnd = 0x7f0a0350;

  public static final int transitionToStart = 0x7f0a0351;

  public static final int transition_current_scene = 0x7f0a0352;

  public static final int transition_layout_save = 0x7f0a0353;

  public static final int transition_position = 0x7f0a0354;

  public static final int transition_scene_layoutid_cache = 0x7f0a0355;

  public static final int transition_transform = 0x7f0a0356;

  public static final int triangle = 0x7f0a0357;

  /**
   * This starts the largest run sharing one prefix: from 0x0358 here to 0x0425 at the end of the
   * run, 0x0425 - 0x0358 + 1 = 1061 - 856 + 1 = 206 fields, about 18 percent of the 1126 in the
   * table. Within the run the same character ordering applies as elsewhere.
   */
  public static final int tt_ad_close = 0x7f0a0358;

  public static final int tt_ad_closed_page_logo = 0x7f0a0359;

  public static final int tt_ad_closed_text = 0x7f0a035a;

  public static final int tt_ad_container = 0x7f0a035b;

  public static final int tt_ad_endcard_logo = 0x7f0a035c;

  public static final int tt_ad_logo = 0x7f0a035d;

  public static final int tt_ad_logo_layout = 0x7f0a035e;

  public static final int tt_ad_website = 0x7f0a035f;

  public static final int tt_backup_draw_bg = 0x7f0a0360;

  public static final int tt_backup_logoLayout = 0x7f0a0361;

  public static final int tt_battery_time_layout = 0x7f0a0362;

  public static final int tt_browser_download_btn = 0x7f0a0363;

  public static final int tt_browser_download_btn_stub = 0x7f0a0364;

  public static final int tt_browser_progress = 0x7f0a0365;

  public static final int tt_browser_titlebar_dark_view_stub = 0x7f0a0366;

  public static final int tt_browser_titlebar_view_stub = 0x7f0a0367;

  public static final int tt_browser_webview = 0x7f0a0368;

  public static final int tt_browser_webview_loading = 0x7f0a0369;

  public static final int tt_bu_close = 0x7f0a036a;

  public static final int tt_bu_desc = 0x7f0a036b;

  public static final int tt_bu_dislike = 0x7f0a036c;

  public static final int tt_bu_download = 0x7f0a036d;

  public static final int tt_bu_icon = 0x7f0a036e;

  public static final int tt_bu_img = 0x7f0a036f;

  public static final int tt_bu_img_1 = 0x7f0a0370;

  public static final int tt_bu_img_2 = 0x7f0a0371;

  public static final int tt_bu_img_3 = 0x7f0a0372;

  public static final int tt_bu_img_container = 0x7f0a0373;

  public static final int tt_bu_img_content = 0x7f0a0374;

  public static final int tt_bu_name = 0x7f0a0375;

  public static final int tt_bu_score = 0x7f0a0376;

  public static final int tt_bu_score_bar = 0x7f0a0377;

  public static final int tt_bu_title = 0x7f0a0378;

  public static final int tt_bu_total_title = 0x7f0a0379;

  public static final int tt_bu_video_container = 0x7f0a037a;

  public static final int tt_bu_video_container_inner = 0x7f0a037b;

  public static final int tt_bu_video_icon = 0x7f0a037c;

  public static final int tt_bu_video_name1 = 0x7f0a037d;

  public static final int tt_bu_video_name2 = 0x7f0a037e;

  public static final int tt_bu_video_score = 0x7f0a037f;

  public static final int tt_bu_video_score_bar = 0x7f0a0380;

  public static final int tt_click_lower_non_content_layout = 0x7f0a0381;

  public static final int tt_click_upper_non_content_layout = 0x7f0a0382;

  public static final int tt_column_line = 0x7f0a0383;

  public static final int tt_comment_backup = 0x7f0a0384;

  public static final int tt_comment_vertical = 0x7f0a0385;

  public static final int tt_dislike_header_back = 0x7f0a0386;

  public static final int tt_dislike_header_tv = 0x7f0a0387;

  public static final int tt_dislike_line1 = 0x7f0a0388;

  public static final int tt_dislike_title_content = 0x7f0a0389;

  public static final int tt_filer_words_lv = 0x7f0a038a;

  public static final int tt_filer_words_lv_second = 0x7f0a038b;

  public static final int tt_full_ad_app_name = 0x7f0a038c;

  public static final int tt_full_ad_appname = 0x7f0a038d;

  public static final int tt_full_ad_desc = 0x7f0a038e;

  public static final int tt_full_ad_download = 0x7f0a038f;

  public static final int tt_full_ad_icon = 0x7f0a0390;

  public static final int tt_full_comment = 0x7f0a0391;

  public static final int tt_full_desc = 0x7f0a0392;

  public static final int tt_full_image_full_bar = 0x7f0a0393;

  public static final int tt_full_image_reward_bar = 0x7f0a0394;

  public static final int tt_full_img = 0x7f0a0395;

  public static final int tt_full_rb_score = 0x7f0a0396;

  public static final int tt_full_root = 0x7f0a0397;

  public static final int tt_group_image1 = 0x7f0a0398;

  public static final int tt_group_image2 = 0x7f0a0399;

  public static final int tt_group_image3 = 0x7f0a039a;

  public static final int tt_id_click_area_type = 0x7f0a039b;

  public static final int tt_id_click_tag = 0x7f0a039c;

  public static final int tt_id_direction = 0x7f0a039d;

  public static final int tt_id_ripple_bg = 0x7f0a039e;

  public static final int tt_id_root_web_view = 0x7f0a039f;

  public static final int tt_id_shine_width = 0x7f0a03a0;

  /**
   * Names ending in a short suffix precede longer ones built on them only when they are prefixes;
   * here "tt_id_width" at 0x03a1 follows "tt_id_shine_width" at 0x03a0 because 's' comes before
   * 'w', not because of length.
   */
  public static final int tt_id_width = 0x7f0a03a1;

  public static final int tt_image = 0x7f0a03a2;

  public static final int tt_image_full_bar = 0x7f0a03a3;

  public static final int tt_image_layout = 0x7f0a03a4;

  public static final int tt_info_layout = 0x7f0a03a5;

  public static final int tt_insert_ad_img = 0x7f0a03a6;

  public static final int tt_insert_ad_logo = 0x7f0a03a7;

  public static final int tt_insert_ad_text = 0x7f0a03a8;

  public static final int tt_insert_dislike_icon_img = 0x7f0a03a9;

  public static final int tt_insert_express_ad_fl = 0x7f0a03aa;

  public static final int tt_install_btn_no = 0x7f0a03ab;

  public static final int tt_install_btn_yes = 0x7f0a03ac;

  public static final int tt_install_content = 0x7f0a03ad;

  public static final int tt_install_title = 0x7f0a03ae;

  public static final int tt_item_arrow = 0x7f0a03af;

  public static final int tt_item_tv = 0x7f0a03b0;

  public static final int tt_layout_image_group = 0x7f0a03b1;

  public static final int tt_main_image = 0x7f0a03b2;

  public static final int tt_message = 0x7f0a03b3;

  public static final int tt_native_video_container = 0x7f0a03b4;

  public static final int tt_native_video_frame = 0x7f0a03b5;

  public static final int tt_native_video_img_cover = 0x7f0a03b6;

  public static final int tt_native_video_img_cover_viewStub = 0x7f0a03b7;

  public static final int tt_native_video_img_id = 0x7f0a03b8;

  public static final int tt_native_video_layout = 0x7f0a03b9;

  public static final int tt_native_video_play = 0x7f0a03ba;

  public static final int tt_native_video_titlebar = 0x7f0a03bb;

  public static final int tt_negtive = 0x7f0a03bc;

  public static final int tt_pangle_ad_btn = 0x7f0a03bd;

  public static final int tt_pangle_ad_close_layout = 0x7f0a03be;

  public static final int tt_pangle_ad_content = 0x7f0a03bf;

  public static final int tt_pangle_ad_content_layout = 0x7f0a03c0;

  public static final int tt_pangle_ad_icon = 0x7f0a03c1;

  public static final int tt_pangle_ad_icon_adapter = 0x7f0a03c2;

  public static final int tt_pangle_ad_image_layout = 0x7f0a03c3;

  public static final int tt_pangle_ad_logo = 0x7f0a03c4;

  public static final int tt_pangle_ad_main_img = 0x7f0a03c5;

  public static final int tt_pangle_ad_root = 0x7f0a03c6;

  public static final int tt_pangle_ad_score = 0x7f0a03c7;

  public static final int tt_pangle_ad_score_num = 0x7f0a03c8;

  public static final int tt_pangle_ad_title = 0x7f0a03c9;

  public static final int tt_playable_ad_close = 0x7f0a03ca;

  public static final int tt_playable_ad_close_layout = 0x7f0a03cb;

  public static final int tt_playable_ad_dislike = 0x7f0a03cc;

  public static final int tt_playable_ad_mute = 0x7f0a03cd;

  public static final int tt_playable_loading = 0x7f0a03ce;

  public static final int tt_playable_pb_view = 0x7f0a03cf;

  public static final int tt_playable_play = 0x7f0a03d0;

  public static final int tt_playable_progress_tip = 0x7f0a03d1;

  public static final int tt_positive = 0x7f0a03d2;

  public static final int tt_privacy_accept_btn = 0x7f0a03d3;

  public static final int tt_privacy_back = 0x7f0a03d4;

  public static final int tt_privacy_back_layout = 0x7f0a03d5;

  public static final int tt_privacy_introduce_msg = 0x7f0a03d6;

  public static final int tt_privacy_reject_btn = 0x7f0a03d7;

  public static final int tt_privacy_webview = 0x7f0a03d8;

  public static final int tt_ratio_image_view = 0x7f0a03d9;

  public static final int tt_rb_score = 0x7f0a03da;

  public static final int tt_rb_score_backup = 0x7f0a03db;

  public static final int tt_reward_ad_appname = 0x7f0a03dc;

  public static final int tt_reward_ad_appname_backup = 0x7f0a03dd;

  public static final int tt_reward_ad_download = 0x7f0a03de;

  public static final int tt_reward_ad_download_backup = 0x7f0a03df;

  public static final int tt_reward_ad_download_layout = 0x7f0a03e0;

  public static final int tt_reward_ad_icon = 0x7f0a03e1;

  public static final int tt_reward_ad_icon_backup = 0x7f0a03e2;

  public static final int tt_reward_browser_webview = 0x7f0a03e3;

  public static final int tt_reward_full_endcard_backup = 0x7f0a03e4;

  public static final int tt_reward_playable_loading = 0x7f0a03e5;

  public static final int tt_reward_root = 0x7f0a03e6;

  public static final int tt_rl_download = 0x7f0a03e7;

  public static final int tt_root_view = 0x7f0a03e8;

  public static final int tt_score_val = 0x7f0a03e9;

  public static final int tt_splash_ad_gif = 0x7f0a03ea;

  public static final int tt_splash_express_container = 0x7f0a03eb;

  public static final int tt_splash_skip_btn = 0x7f0a03ec;

  public static final int tt_splash_slide_up_bg = 0x7f0a03ed;

  public static final int tt_splash_slide_up_circle = 0x7f0a03ee;

  public static final int tt_splash_slide_up_finger = 0x7f0a03ef;

  public static final int tt_splash_slide_up_guide_bar = 0x7f0a03f0;

  public static final int tt_splash_video_ad_mute = 0x7f0a03f1;

  public static final int tt_splash_video_container = 0x7f0a03f2;

  public static final int tt_title = 0x7f0a03f3;

  public static final int tt_titlebar_back = 0x7f0a03f4;

  public static final int tt_titlebar_close = 0x7f0a03f5;

  public static final int tt_titlebar_title = 0x7f0a03f6;

  public static final int tt_top_countdown = 0x7f0a03f7;

  public static final int tt_top_dislike = 0x7f0a03f8;

  public static final int tt_top_layout_proxy = 0x7f0a03f9;

  public static final int tt_top_mute = 0x7f0a03fa;

  public static final int tt_top_skip = 0x7f0a03fb;

  public static final int tt_video_ad_bottom_layout = 0x7f0a03fc;

  public static final int tt_video_ad_button = 0x7f0a03fd;

  public static final int tt_video_ad_button_draw = 0x7f0a03fe;

  public static final int tt_video_ad_close = 0x7f0a03ff;

  public static final int tt_video_ad_close_layout = 0x7f0a0400;

  public static final int tt_video_ad_cover = 0x7f0a0401;

  public static final int tt_video_ad_cover_center_layout = 0x7f0a0402;

  public static final int tt_video_ad_cover_center_layout_draw = 0x7f0a0403;

  public static final int tt_video_ad_covers = 0x7f0a0404;

  public static final int tt_video_ad_finish_cover_image = 0x7f0a0405;

  public static final int tt_video_ad_full_screen = 0x7f0a0406;

  public static final int tt_video_ad_logo_image = 0x7f0a0407;

  public static final int tt_video_ad_name = 0x7f0a0408;

  public static final int tt_video_ad_replay = 0x7f0a0409;

  public static final int tt_video_back = 0x7f0a040a;

  public static final int tt_video_btn_ad_image_tv = 0x7f0a040b;

  public static final int tt_video_close = 0x7f0a040c;

  public static final int tt_video_container_back = 0x7f0a040d;

  public static final int tt_video_current_time = 0x7f0a040e;

  public static final int tt_video_draw_layout_viewStub = 0x7f0a040f;

  public static final int tt_video_fullscreen_back = 0x7f0a0410;

  public static final int tt_video_loading_cover_image = 0x7f0a0411;

  public static final int tt_video_loading_progress = 0x7f0a0412;

  public static final int tt_video_loading_retry = 0x7f0a0413;

  public static final int tt_video_loading_retry_layout = 0x7f0a0414;

  public static final int tt_video_play = 0x7f0a0415;

  public static final int tt_video_progress = 0x7f0a0416;

  public static final int tt_video_retry = 0x7f0a0417;

  public static final int tt_video_retry_des = 0x7f0a0418;

  public static final int tt_video_reward_bar = 0x7f0a0419;

  public static final int tt_video_reward_container = 0x7f0a041a;

  public static final int tt_video_seekbar = 0x7f0a041b;

  public static final int tt_video_time_left_time = 0x7f0a041c;

  public static final int tt_video_time_play = 0x7f0a041d;

  public static final int tt_video_title = 0x7f0a041e;

  public static final int tt_video_top_layout = 0x7f0a041f;

  public static final int tt_video_top_title = 0x7f0a0420;

  public static final int tt_video_traffic_continue_play_btn = 0x7f0a0421;

  public static final int tt_video_traffic_continue_play_tv = 0x7f0a0422;

  public static final int tt_video_traffic_tip_layout = 0x7f0a0423;

  public static final int tt_video_traffic_tip_layout_viewStub = 0x7f0a0424;

  public static final int tt_video_traffic_tip_tv = 0x7f0a0425;

  /**
   * Four mixed-case names share the prefix "tvWithdrawal". The last one takes 0x0429 after the
   * "Title" form because capital 'T' (0x54) is below lowercase 't' (0x74), and the whole group
   * precedes the "tv_" names since 'W' is below '_'.
   */
  public static final int tvWithdrawalAmount = 0x7f0a0426;

  public static final int tvWithdrawalStates = 0x7f0a0427;

  public static final int tvWithdrawalTitle = 0x7f0a0428;

  public static final int tvWithdrawaltime = 0x7f0a0429;

  /**
   * The "tv_" names run from 0x042a to 0x043e in text order after the underscore, so this one
   * follows every "tvW..." name before it. References must match the exact separator and case, or
   * they resolve to a different field.
   */
  public static final int tv_confirm = 0x7f0a042a;

  public static final int tv_empty = 0x7f0a042b;

  public static final int tv_info_simple_dialog_text = 0x7f0a042c;

  public static final int tv_list_status = 0x7f0a042d;

  public static final int tv_offer_coin = 0x7f0a042e;

  public static final int tv_offer_content = 0x7f0a042f;

  public static final int tv_offer_name = 0x7f0a0430;

  public static final int tv_prompt = 0x7f0a0431;

  public static final int tv_record_name = 0x7f0a0432;

  public static final int tv_record_nav = 0x7f0a0433;

  public static final int tv_record_point = 0x7f0a0434;

  public static final int tv_record_time = 0x7f0a0435;

  public static final int tv_record_type = 0x7f0a0436;

  public static final int tv_simple_dialog_title = 0x7f0a0437;

  public static final int tv_tab_title = 0x7f0a0438;

  public static final int tv_task_content = 0x7f0a0439;

  public static final int tv_task_name = 0x7f0a043a;

  public static final int tv_task_nav = 0x7f0a043b;

  public static final int tv_task_title = 0x7f0a043c;

  public static final int tv_tips = 0x7f0a043d;

  public static final int tv_title = 0x7f0a043e;

  public static final int txt_tips = 0x7f0a043f;

  public static final int unchecked = 0x7f0a0440;

  public static final int uniform = 0x7f0a0441;

  public static final int unlabeled = 0x7f0a0442;

  public static final int up = 0x7f0a0443;

  public static final int update_top = 0x7f0a0444;

  public static final int useLogo = 0x7f0a0445;

  public static final int user_info_btn = 0x7f0a0446;

  public static final int user_money = 0x7f0a0447;

  public static final int vertical_only = 0x7f0a0448;

  public static final int video = 0x7f0a0449;

  public static final int video_view = 0x7f0a044a;

  public static final int view_bottom_line = 0x7f0a044b;

  public static final int view_dialog = 0x7f0a044c;

  public static final int view_offset_helper = 0x7f0a044d;

  public static final int view_top_margin = 0x7f0a044e;

  public static final int view_transition = 0x7f0a044f;

  public static final int view_tree_lifecycle_owner = 0x7f0a0450;

  public static final int view_tree_saved_state_registry_owner = 0x7f0a0451;

  public static final int view_tree_view_model_store_owner = 0x7f0a0452;

  public static final int visible = 0x7f0a0453;

  public static final int visible_removing_fragment_view_tag = 0x7f0a0454;

  /**
   * Three names differ only in case or separator: "webView" at 0x0455, "web_view_..." names at
   * 0x0456 to 0x0458, and "webview" at 0x0459. The ordering again follows 'V' (0x56) < '_' (0x5F)
   * < 'v' (0x76).
   */
  public static final int webView = 0x7f0a0455;

  public static final int web_view_fragment_container = 0x7f0a0456;

  public static final int web_view_overlay = 0x7f0a0457;

  public static final int web_view_playstore = 0x7f0a0458;

  public static final int webview = 0x7f0a0459;

  public static final int west = 0x7f0a045a;

  public static final int wide = 0x7f0a045b;

  public static final int withText = 0x7f0a045c;

  public static final int withdrawal_nodata = 0x7f0a045d;

  public static final int withdrawal_view = 0x7f0a045e;

  public static final int withinBounds = 0x7f0a045f;

  /**
   * The bare name precedes its two longer forms, and those two are ordered by the prefix rule:
   * "wrap_content" at 0x0461 precedes "wrap_content_constrained" at 0x0462.
   */
  public static final int wrap = 0x7f0a0460;

  public static final int wrap_content = 0x7f0a0461;

  public static final int wrap_content_constrained = 0x7f0a0462;

  public static final int x_left = 0x7f0a0463;

  public static final int x_right = 0x7f0a0464;

  /**
   * Last field: offset 0x0465 is 4 * 256 + 6 * 16 + 5 = 1125, so 1125 fields come before it and
   * the class declares 1126 in total. Its full value 0x7f0a0465 is 2131362917 in decimal, the
   * largest in the table.
   */
  public static final int zero_corner_chip = 0x7f0a0465;

  /**
   * The only constructor is private and empty, so no other class can create an instance with new.
   * Together with the final class modifier, this leaves the static constants as the class's whole
   * usable surface.
   */
  private R$id() {}
}
