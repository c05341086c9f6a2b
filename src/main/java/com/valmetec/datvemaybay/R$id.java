/*
 * Defines one int constant per name in a final class, with values that start at 0x7f0a0000 and
 * rise by exactly one per field. Fields are ordered by the character codes of their names, so each
 * value's low sixteen bits work as a running index from 0x0000 to 0x062e, giving 1583 distinct
 * values that share the upper half 0x7f0a. There is no mutable state and there are no methods, so
 * no call order applies. Every field is a compile-time constant, so Java copies each value into
 * any class that reads it when that class is compiled.
 */
package com.valmetec.datvemaybay;

/**
 * A final class that holds only public static final int fields, so it cannot be subclassed and has
 * no per-instance data. Every value is a compile-time constant, so each one can serve as a case
 * label in a switch statement. A read from another class is compiled as the literal number, which
 * means that reading a value does not load or initialize this class. It also means that a class
 * compiled against an older copy keeps the numbers it was compiled with until it is rebuilt.
 */
public final class R$id {
  /**
   * Index 0 of the sequence, 0x7f0a0000, which is 2131361792 in decimal. The top bit is clear
   * because the high byte 0x7f is below 0x80, so this value and every later one is a positive int.
   * In the Android resource-identifier scheme, a high byte of 0x7f marks identifiers that belong
   * to the application's own package.
   */
  public static final int ALT = 0x7f0a0000;

  /**
   * The two BOTTOM_ names share the prefix up to the underscore and split on the next letter, 'E'
   * then 'S'. That gives BOTTOM_END index 1 and BOTTOM_START index 2, so the end variant sits
   * ahead of the start variant in numeric order.
   */
  public static final int BOTTOM_END = 0x7f0a0001;

  public static final int BOTTOM_START = 0x7f0a0002;

  /**
   * CTRL (index 3) comes before ChartProgressBar (index 4) because the ordering compares raw
   * character codes rather than ignoring case. The second letters differ, and 'T' (0x54) is less
   * than 'h' (0x68). This is why every capitalised and all-caps name fills the first 23 slots.
   */
  public static final int CTRL = 0x7f0a0003;

  public static final int ChartProgressBar = 0x7f0a0004;

  public static final int FUNCTION = 0x7f0a0005;

  /**
   * First2Fragment takes index 6 and FirstFragment takes index 7. The names first differ at the
   * sixth character, and the digit '2' (0x32) sorts before the letter 'F' (0x46). Any name that
   * carries a digit at the point where it differs from a neighbour is placed by that digit's code,
   * not by its numeric value.
   */
  public static final int First2Fragment = 0x7f0a0006;

  public static final int FirstFragment = 0x7f0a0007;

  public static final int META = 0x7f0a0008;

  public static final int NO_DEBUG = 0x7f0a0009;

  /**
   * Payment here is 0x7f0a000a, but the lowercase payment further down is 0x7f0a03bd. Names that
   * differ only in letter case are separate fields with unrelated values, so the capitalisation of
   * a name decides which number a reference picks up.
   */
  public static final int Payment = 0x7f0a000a;

  /**
   * Promo, at 0x7f0a000b, is a separate value from the lowercase promo at 0x7f0a03dd. The two
   * values are 978 apart, because every name starting with an uppercase letter sorts ahead of
   * every lowercase one.
   */
  public static final int Promo = 0x7f0a000b;

  public static final int SHIFT = 0x7f0a000c;

  public static final int SHOW_ALL = 0x7f0a000d;

  public static final int SHOW_PATH = 0x7f0a000e;

  public static final int SHOW_PROGRESS = 0x7f0a000f;

  public static final int SYM = 0x7f0a0010;

  /**
   * Search is 0x7f0a0011 (index 17) and the lowercase search is 0x7f0a043b (index 1083). SYM, just
   * before it, stays ahead because 'Y' (0x59) is less than 'e' (0x65). Both spellings compile, so
   * a mix-up between them builds without error and refers to a different value.
   */
  public static final int Search = 0x7f0a0011;

  /**
   * Second2Fragment (index 18) and SecondFragment (index 19) follow the same digit-before-letter
   * rule as the First pair. Their values therefore mirror that pair: in each pair the name
   * containing 2 is one lower than the name without it.
   */
  public static final int Second2Fragment = 0x7f0a0012;

  public static final int SecondFragment = 0x7f0a0013;

  public static final int TOP_END = 0x7f0a0014;

  public static final int TOP_START = 0x7f0a0015;

  /**
   * TextView02 is the last name that starts with an uppercase letter, at index 22 (0x16). Its
   * digits are part of the name as written, and the leading zero does not affect the value. The
   * next field starts the lowercase run.
   */
  public static final int TextView02 = 0x7f0a0016;

  /**
   * accelerate opens the lowercase names at index 23 (0x17). From here on, ordering still compares
   * character codes, so within the lowercase run any uppercase letter, digit or underscore that
   * appears at the point of difference decides the placement.
   */
  public static final int accelerate = 0x7f0a0017;

  /**
   * accessibility_action_clickable_span (0x18) sorts ahead of the accessibility_custom_action_
   * series because, after the common accessibility_ prefix, 'a' comes before 'c'.
   */
  public static final int accessibility_action_clickable_span = 0x7f0a0018;

  /**
   * The accessibility_custom_action_ series holds 32 fields, suffixes 0 through 31, from
   * 0x7f0a0019 to 0x7f0a0038. The suffixes are compared as text, not as numbers, so the values do
   * not follow numeric order of the suffix. Suffix 0 is at index 25.
   */
  public static final int accessibility_custom_action_0 = 0x7f0a0019;

  public static final int accessibility_custom_action_1 = 0x7f0a001a;

  /**
   * Suffix 10 is at 0x7f0a001b, directly after suffix 1 at 0x1a, because text comparison puts "10"
   * after "1" and before "2". Code that computes one of these values from a number by adding an
   * offset to suffix 0 would land on the wrong field for every suffix from 2 upward.
   */
  public static final int accessibility_custom_action_10 = 0x7f0a001b;

  public static final int accessibility_custom_action_11 = 0x7f0a001c;

  public static final int accessibility_custom_action_12 = 0x7f0a001d;

  public static final int accessibility_custom_action_13 = 0x7f0a001e;

  public static final int accessibility_custom_action_14 = 0x7f0a001f;

  public static final int accessibility_custom_action_15 = 0x7f0a0020;

  public static final int accessibility_custom_action_16 = 0x7f0a0021;

  public static final int accessibility_custom_action_17 = 0x7f0a0022;

  public static final int accessibility_custom_action_18 = 0x7f0a0023;

  public static final int accessibility_custom_action_19 = 0x7f0a0024;

  /**
   * Suffix 2 lands at 0x7f0a0025 (index 37), after all twelve of 0, 1 and 10 through 19, which
   * fill 0x19 through 0x24. For example, 0x7f0a0019 plus 2 is 0x7f0a001b, which is the value of
   * suffix 10, not suffix 2.
   */
  public static final int accessibility_custom_action_2 = 0x7f0a0025;

  public static final int accessibility_custom_action_20 = 0x7f0a0026;

  public static final int accessibility_custom_action_21 = 0x7f0a0027;

  public static final int accessibility_custom_action_22 = 0x7f0a0028;

  public static final int accessibility_custom_action_23 = 0x7f0a0029;

  public static final int accessibility_custom_action_24 = 0x7f0a002a;

  public static final int accessibility_custom_action_25 = 0x7f0a002b;

  public static final int accessibility_custom_action_26 = 0x7f0a002c;

  public static final int accessibility_custom_action_27 = 0x7f0a002d;

  public static final int accessibility_custom_action_28 = 0x7f0a002e;

  public static final int accessibility_custom_action_29 = 0x7f0a002f;

  /**
   * Suffix 3 is at 0x7f0a0030 and is followed by 30 and 31 at 0x31 and 0x32, for the same reason
   * that 10 through 19 follow 1. Suffixes 4 through 9 then take 0x33 through 0x38.
   */
  public static final int accessibility_custom_action_3 = 0x7f0a0030;

  public static final int accessibility_custom_action_30 = 0x7f0a0031;

  public static final int accessibility_custom_action_31 = 0x7f0a0032;

  public static final int accessibility_custom_action_4 = 0x7f0a0033;

  public static final int accessibility_custom_action_5 = 0x7f0a0034;

  public static final int accessibility_custom_action_6 = 0x7f0a0035;

  public static final int accessibility_custom_action_7 = 0x7f0a0036;

  public static final int accessibility_custom_action_8 = 0x7f0a0037;

  /**
   * Suffix 9 closes the series at 0x7f0a0038 (index 56). Because 0x38 - 0x19 + 1 = 32, the series
   * takes exactly 32 consecutive values with no gaps, even though its numeric order is scrambled
   * relative to the suffixes.
   */
  public static final int accessibility_custom_action_9 = 0x7f0a0038;

  public static final int account_view = 0x7f0a0039;

  /**
   * action0 (0x3a) sorts before actionDown (0x3b) because the digit '0' (0x30) is below 'D'
   * (0x44). Digits come before both upper- and lowercase letters in this ordering.
   */
  public static final int action0 = 0x7f0a003a;

  /**
   * actionDown (0x3b) comes before actionDownUp (0x3c): when one name is a prefix of another, the
   * shorter name sorts first. The same rule places all before allMonths and progress before
   * progressBar.
   */
  public static final int actionDown = 0x7f0a003b;

  public static final int actionDownUp = 0x7f0a003c;

  public static final int actionSave = 0x7f0a003d;

  /**
   * The actionToggle names take the eight consecutive values 0x3e through 0x45. Their order is
   * fixed by the letter after Toggle: AdjustXLegend, AutoScaleMinMax, Filter, Highlight,
   * HighlightArrow, Pinch, Startzero, Values.
   */
  public static final int actionToggleAdjustXLegend = 0x7f0a003e;

  public static final int actionToggleAutoScaleMinMax = 0x7f0a003f;

  public static final int actionToggleFilter = 0x7f0a0040;

  public static final int actionToggleHighlight = 0x7f0a0041;

  public static final int actionToggleHighlightArrow = 0x7f0a0042;

  public static final int actionTogglePinch = 0x7f0a0043;

  public static final int actionToggleStartzero = 0x7f0a0044;

  public static final int actionToggleValues = 0x7f0a0045;

  /**
   * actionUp (0x46) precedes the four action_ names that follow because 'U' (0x55) is less than
   * the underscore (0x5f). An underscore sorts after every uppercase letter and before every
   * lowercase letter.
   */
  public static final int actionUp = 0x7f0a0046;

  /**
   * The four action_..._to_... names take 0x47 through 0x4a. Within them, First2 comes before
   * First and Second2 before Second, again because '2' sorts ahead of 'F' and 'S'.
   */
  public static final int action_First2Fragment_to_Second2Fragment = 0x7f0a0047;

  public static final int action_FirstFragment_to_SecondFragment = 0x7f0a0048;

  public static final int action_Second2Fragment_to_First2Fragment = 0x7f0a0049;

  public static final int action_SecondFragment_to_FirstFragment = 0x7f0a004a;

  /**
   * action_bar (0x4b) follows action_SecondFragment_to_FirstFragment (0x4a) because 'S' (0x53) is
   * less than 'b' (0x62). The action_ names with an uppercase letter after the underscore
   * therefore come ahead of all the lowercase action_ names.
   */
  public static final int action_bar = 0x7f0a004b;

  public static final int action_bar_activity_content = 0x7f0a004c;

  public static final int action_bar_container = 0x7f0a004d;

  public static final int action_bar_root = 0x7f0a004e;

  public static final int action_bar_spinner = 0x7f0a004f;

  public static final int action_bar_subtitle = 0x7f0a0050;

  public static final int action_bar_title = 0x7f0a0051;

  public static final int action_container = 0x7f0a0052;

  public static final int action_context_bar = 0x7f0a0053;

  public static final int action_delete = 0x7f0a0054;

  public static final int action_divider = 0x7f0a0055;

  public static final int action_image = 0x7f0a0056;

  public static final int action_menu_divider = 0x7f0a0057;

  public static final int action_menu_presenter = 0x7f0a0058;

  public static final int action_mode_bar = 0x7f0a0059;

  public static final int action_mode_bar_stub = 0x7f0a005a;

  public static final int action_mode_close_button = 0x7f0a005b;

  public static final int action_reward = 0x7f0a005c;

  public static final int action_search = 0x7f0a005d;

  public static final int action_search_flight = 0x7f0a005e;

  public static final int action_text = 0x7f0a005f;

  public static final int actions = 0x7f0a0060;

  public static final int activity_chooser_view_content = 0x7f0a0061;

  /**
   * add is 0x7f0a0062, which is index 98. It follows actions and activity_chooser_view_content
   * because 'd' in "add" is greater than 'c' in both of those names.
   */
  public static final int add = 0x7f0a0062;

  public static final int addonlayout = 0x7f0a0063;

  public static final int adjust_height = 0x7f0a0064;

  public static final int adjust_width = 0x7f0a0065;

  public static final int adultCount = 0x7f0a0066;

  public static final int airCraft = 0x7f0a0067;

  public static final int airLogo = 0x7f0a0068;

  public static final int airPortCity = 0x7f0a0069;

  public static final int airPortCode = 0x7f0a006a;

  public static final int airPortName = 0x7f0a006b;

  public static final int airlineLogo = 0x7f0a006c;

  public static final int alertTitle = 0x7f0a006d;

  public static final int aligned = 0x7f0a006e;

  /**
   * all (0x6f), allMonths (0x70), allStates (0x71) and always (0x72) show both rules at once. The
   * bare prefix comes first, then the capitalised continuations, then always, because 'w' is
   * greater than 'l'.
   */
  public static final int all = 0x7f0a006f;

  public static final int allMonths = 0x7f0a0070;

  public static final int allStates = 0x7f0a0071;

  public static final int always = 0x7f0a0072;

  public static final int animateToEnd = 0x7f0a0073;

  public static final int animateToStart = 0x7f0a0074;

  public static final int animateX = 0x7f0a0075;

  public static final int animateXY = 0x7f0a0076;

  public static final int animateY = 0x7f0a0077;

  public static final int animation_view = 0x7f0a0078;

  public static final int anonymous_button = 0x7f0a0079;

  public static final int antiClockwise = 0x7f0a007a;

  public static final int anticipate = 0x7f0a007b;

  public static final int app_bar = 0x7f0a007c;

  /**
   * apple_signin_button is 0x7f0a007d. The other _signin_button names, microsoft_ at 0x32f and
   * yahoo_ at 0x62e, are spread across the range because only the first letters place them.
   */
  public static final int apple_signin_button = 0x7f0a007d;

  public static final int arc = 0x7f0a007e;

  public static final int asConfigured = 0x7f0a007f;

  public static final int async = 0x7f0a0080;

  public static final int auto = 0x7f0a0081;

  public static final int autoComplete = 0x7f0a0082;

  public static final int autoCompleteToEnd = 0x7f0a0083;

  public static final int autoCompleteToStart = 0x7f0a0084;

  public static final int automatic = 0x7f0a0085;

  public static final int back_and_forth = 0x7f0a0086;

  public static final int bagLayout = 0x7f0a0087;

  public static final int bagSelectContainer = 0x7f0a0088;

  public static final int bagSelectContainerRt = 0x7f0a0089;

  public static final int bagViewBg = 0x7f0a008a;

  public static final int baggageSelectLayout = 0x7f0a008b;

  /**
   * Seven bank_ names take 0x8c through 0x92 in a row. Their order comes only from the text after
   * the underscore: acb, agri, bidv, donga, tech, vcb, vietin.
   */
  public static final int bank_acb = 0x7f0a008c;

  public static final int bank_agri = 0x7f0a008d;

  public static final int bank_bidv = 0x7f0a008e;

  public static final int bank_donga = 0x7f0a008f;

  public static final int bank_tech = 0x7f0a0090;

  public static final int bank_vcb = 0x7f0a0091;

  public static final int bank_vietin = 0x7f0a0092;

  public static final int banner = 0x7f0a0093;

  public static final int banner_body = 0x7f0a0094;

  public static final int banner_content_root = 0x7f0a0095;

  public static final int banner_image = 0x7f0a0096;

  public static final int banner_root = 0x7f0a0097;

  public static final int banner_title = 0x7f0a0098;

  /**
   * barDi (0x99) sorts before barchartDi (0x9a) because 'D' (0x44) is less than 'c' (0x63). The
   * capitalised continuation wins even though "chart" might look like it belongs first.
   */
  public static final int barDi = 0x7f0a0099;

  public static final int barchartDi = 0x7f0a009a;

  public static final int barchartDiBelow = 0x7f0a009b;

  public static final int barchartVe = 0x7f0a009c;

  public static final int barchartVeBelow = 0x7f0a009d;

  public static final int barrier = 0x7f0a009e;

  public static final int baseline = 0x7f0a009f;

  public static final int beginOnFirstDraw = 0x7f0a00a0;

  public static final int beginning = 0x7f0a00a1;

  public static final int behavior_dependency = 0x7f0a00a2;

  public static final int bestChoice = 0x7f0a00a3;

  public static final int blocking = 0x7f0a00a4;

  public static final int blog = 0x7f0a00a5;

  public static final int bnve = 0x7f0a00a6;

  public static final int body_scroll = 0x7f0a00a7;

  public static final int bold = 0x7f0a00a8;

  public static final int bookingview = 0x7f0a00a9;

  public static final int bottom = 0x7f0a00aa;

  public static final int bottomLayout = 0x7f0a00ab;

  public static final int bottomNav = 0x7f0a00ac;

  public static final int bottomView = 0x7f0a00ad;

  public static final int bottom_bar = 0x7f0a00ae;

  public static final int bottom_sheet = 0x7f0a00af;

  public static final int bottom_to_top = 0x7f0a00b0;

  public static final int bottomsheet = 0x7f0a00b1;

  public static final int bottomsheet_behavior = 0x7f0a00b2;

  public static final int bounce = 0x7f0a00b3;

  public static final int bounceBoth = 0x7f0a00b4;

  public static final int bounceEnd = 0x7f0a00b5;

  public static final int bounceStart = 0x7f0a00b6;

  public static final int box_count = 0x7f0a00b7;

  public static final int browser_actions_header_text = 0x7f0a00b8;

  public static final int browser_actions_menu_item_icon = 0x7f0a00b9;

  public static final int browser_actions_menu_item_text = 0x7f0a00ba;

  public static final int browser_actions_menu_items = 0x7f0a00bb;

  public static final int browser_actions_menu_view = 0x7f0a00bc;

  /**
   * btnAddFlightWatches opens the btn-plus-capital run at 0xbd. That run ends with btnViewOnMap at
   * 0xf7, so 0xf7 - 0xbd + 1 = 59 fields share the btn prefix followed directly by a capital
   * letter.
   */
  public static final int btnAddFlightWatches = 0x7f0a00bd;

  public static final int btnAddNew = 0x7f0a00be;

  /**
   * btnBack is 0x7f0a00bf (decimal 2131361983), while btn_back is 0x7f0a00f8 (decimal 2131362040).
   * The two spellings are distinct fields with values 57 apart, and a reference to one never
   * reaches the element tied to the other.
   */
  public static final int btnBack = 0x7f0a00bf;

  public static final int btnBackFlight = 0x7f0a00c0;

  public static final int btnBookVe = 0x7f0a00c1;

  public static final int btnBus = 0x7f0a00c2;

  public static final int btnCall = 0x7f0a00c3;

  public static final int btnCallHotline = 0x7f0a00c4;

  public static final int btnCheap = 0x7f0a00c5;

  public static final int btnCheckin = 0x7f0a00c6;

  public static final int btnCheckve = 0x7f0a00c7;

  /**
   * btnClose (0xc8), btn_close (0xfa) and button_close (0x122) are three independent values. The
   * choice among them depends entirely on which spelling the caller writes.
   */
  public static final int btnClose = 0x7f0a00c8;

  public static final int btnCopy = 0x7f0a00c9;

  public static final int btnDonePayment = 0x7f0a00ca;

  public static final int btnFind = 0x7f0a00cb;

  public static final int btnFlightWatches = 0x7f0a00cc;

  public static final int btnFloatBookVe = 0x7f0a00cd;

  public static final int btnGetVoucher = 0x7f0a00ce;

  public static final int btnHome = 0x7f0a00cf;

  public static final int btnLogin = 0x7f0a00d0;

  /**
   * btnNegative (0xd1) and btnPositive (0xdc) are separate from btn_negative (0x110) and
   * btn_positive (0x115). Each of the four has its own value.
   */
  public static final int btnNegative = 0x7f0a00d1;

  public static final int btnNewBook = 0x7f0a00d2;

  public static final int btnNext = 0x7f0a00d3;

  public static final int btnNextWeek = 0x7f0a00d4;

  public static final int btnNextWeekVe = 0x7f0a00d5;

  public static final int btnNormal = 0x7f0a00d6;

  public static final int btnOk = 0x7f0a00d7;

  public static final int btnOne = 0x7f0a00d8;

  /**
   * btnPaymendt (0xd9) and btnPayment (0xda) are adjacent but separate constants. The names first
   * differ at the ninth character, and 'd' sorts before 'n'.
   */
  public static final int btnPaymendt = 0x7f0a00d9;

  /**
   * btnPayment (0xda) and btnPaynow (0xdb) share "btnPay", and 'm' comes before 'n'. The capital
   * "P" in btnPayment also keeps it far from the lowercase payment at 0x3bd.
   */
  public static final int btnPayment = 0x7f0a00da;

  public static final int btnPaynow = 0x7f0a00db;

  public static final int btnPositive = 0x7f0a00dc;

  public static final int btnPreviousWeek = 0x7f0a00dd;

  public static final int btnPreviousWeekVe = 0x7f0a00de;

  public static final int btnPrintTicket = 0x7f0a00df;

  public static final int btnPromo = 0x7f0a00e0;

  public static final int btnRebook = 0x7f0a00e1;

  public static final int btnRedeemVoucher = 0x7f0a00e2;

  public static final int btnRegister = 0x7f0a00e3;

  public static final int btnRewardLayout = 0x7f0a00e4;

  public static final int btnSaved = 0x7f0a00e5;

  public static final int btnSearch = 0x7f0a00e6;

  public static final int btnSearchFlight = 0x7f0a00e7;

  public static final int btnSelectBag = 0x7f0a00e8;

  public static final int btnSelectPax = 0x7f0a00e9;

  public static final int btnSelectTour = 0x7f0a00ea;

  public static final int btnSendSMS = 0x7f0a00eb;

  public static final int btnSetting = 0x7f0a00ec;

  /**
   * btnStatelLte takes 0xed. It sits between btnSetting (0xec) and btnStatus (0xee) because after
   * "btnSta" the next letters are 't' in both names, and then 'e' comes before 'u'.
   */
  public static final int btnStatelLte = 0x7f0a00ed;

  public static final int btnStatus = 0x7f0a00ee;

  public static final int btnTerrain = 0x7f0a00ef;

  public static final int btnThree = 0x7f0a00f0;

  public static final int btnTour = 0x7f0a00f1;

  public static final int btnTrain = 0x7f0a00f2;

  public static final int btnTrainLN = 0x7f0a00f3;

  public static final int btnTrainSearch = 0x7f0a00f4;

  public static final int btnTrue = 0x7f0a00f5;

  /**
   * btnVerify (0xf6) and btnViewOnMap (0xf7) are the last two camel-case btn names. They differ at
   * the fifth character, where 'e' sorts before 'i'.
   */
  public static final int btnVerify = 0x7f0a00f6;

  public static final int btnViewOnMap = 0x7f0a00f7;

  /**
   * btn_back, at 0xf8, is the first btn_ name. Every btn name followed by a capital letter has
   * already been placed, because '_' (0x5f) is above every uppercase letter. The btn_ run
   * continues to btn_submit at 0x11b, which makes 36 fields.
   */
  public static final int btn_back = 0x7f0a00f8;

  public static final int btn_choice = 0x7f0a00f9;

  public static final int btn_close = 0x7f0a00fa;

  public static final int btn_continue = 0x7f0a00fb;

  /**
   * Each btn_de_ name has a btn_in_ partner with the same suffix: add_on, adult, child, infant,
   * older, student. Adding 6 to a btn_de_ value gives its partner, because both runs are six long
   * and adjacent except for btn_elogin through btn_holder in between. That gap makes the real
   * difference 0x109 - 0xfc = 13, not 6, for add_on.
   */
  public static final int btn_de_add_on = 0x7f0a00fc;

  public static final int btn_de_adult = 0x7f0a00fd;

  public static final int btn_de_child = 0x7f0a00fe;

  public static final int btn_de_infant = 0x7f0a00ff;

  public static final int btn_de_older = 0x7f0a0100;

  public static final int btn_de_student = 0x7f0a0101;

  public static final int btn_elogin = 0x7f0a0102;

  public static final int btn_fblogin = 0x7f0a0103;

  public static final int btn_fbloginHide = 0x7f0a0104;

  public static final int btn_find_store = 0x7f0a0105;

  public static final int btn_gglogin = 0x7f0a0106;

  public static final int btn_guide = 0x7f0a0107;

  public static final int btn_holder = 0x7f0a0108;

  public static final int btn_in_add_on = 0x7f0a0109;

  public static final int btn_in_adult = 0x7f0a010a;

  public static final int btn_in_child = 0x7f0a010b;

  public static final int btn_in_infant = 0x7f0a010c;

  public static final int btn_in_older = 0x7f0a010d;

  public static final int btn_in_student = 0x7f0a010e;

  public static final int btn_login = 0x7f0a010f;

  public static final int btn_negative = 0x7f0a0110;

  public static final int btn_new_flight_watches = 0x7f0a0111;

  /**
   * btn_next is 0x7f0a0112 and btnNext is 0x7f0a00d3, which are 63 apart. A value picked by the
   * wrong spelling still compiles because both fields exist.
   */
  public static final int btn_next = 0x7f0a0112;

  public static final int btn_open_app = 0x7f0a0113;

  public static final int btn_open_map = 0x7f0a0114;

  public static final int btn_positive = 0x7f0a0115;

  public static final int btn_price_alert_add = 0x7f0a0116;

  public static final int btn_reset_password = 0x7f0a0117;

  public static final int btn_share = 0x7f0a0118;

  public static final int btn_signup = 0x7f0a0119;

  public static final int btn_single = 0x7f0a011a;

  public static final int btn_submit = 0x7f0a011b;

  public static final int busLayout = 0x7f0a011c;

  public static final int bus_img = 0x7f0a011d;

  public static final int bus_route_info = 0x7f0a011e;

  /**
   * button (0x11f) follows bus_route_info (0x11e) because "but" sorts after "bus" at the third
   * letter. It is then followed by button1, buttonPanel and button_close in digit, uppercase,
   * underscore order.
   */
  public static final int button = 0x7f0a011f;

  public static final int button1 = 0x7f0a0120;

  public static final int buttonPanel = 0x7f0a0121;

  public static final int button_close = 0x7f0a0122;

  public static final int button_continue = 0x7f0a0123;

  public static final int button_create = 0x7f0a0124;

  public static final int button_done = 0x7f0a0125;

  public static final int button_first = 0x7f0a0126;

  public static final int button_next = 0x7f0a0127;

  public static final int button_resend_email = 0x7f0a0128;

  public static final int button_second = 0x7f0a0129;

  public static final int button_sign_in = 0x7f0a012a;

  public static final int cache_measures = 0x7f0a012b;

  /**
   * calendarDayLunarText (0x12c) sorts ahead of calendarDayText (0x12d) because, after
   * "calendarDay", 'L' is less than 'T'.
   */
  public static final int calendarDayLunarText = 0x7f0a012c;

  public static final int calendarDayText = 0x7f0a012d;

  public static final int calendarView = 0x7f0a012e;

  public static final int callMeasure = 0x7f0a012f;

  public static final int callPhone = 0x7f0a0130;

  public static final int cancel_action = 0x7f0a0131;

  public static final int cancel_button = 0x7f0a0132;

  public static final int card_content_root = 0x7f0a0133;

  public static final int card_root = 0x7f0a0134;

  public static final int card_view = 0x7f0a0135;

  public static final int card_view1 = 0x7f0a0136;

  public static final int card_view_chieuDi = 0x7f0a0137;

  public static final int card_view_container = 0x7f0a0138;

  public static final int carryVelocity = 0x7f0a0139;

  public static final int cb_save_card = 0x7f0a013a;

  public static final int cell_background = 0x7f0a013b;

  public static final int cell_container = 0x7f0a013c;

  public static final int cell_data = 0x7f0a013d;

  public static final int cell_image = 0x7f0a013e;

  public static final int cell_price_background = 0x7f0a013f;

  public static final int center = 0x7f0a0140;

  public static final int centerCrop = 0x7f0a0141;

  public static final int centerInside = 0x7f0a0142;

  public static final int center_horizontal = 0x7f0a0143;

  public static final int center_vertical = 0x7f0a0144;

  public static final int chain = 0x7f0a0145;

  public static final int chain2 = 0x7f0a0146;

  public static final int chains = 0x7f0a0147;

  public static final int change = 0x7f0a0148;

  public static final int cheapSearch = 0x7f0a0149;

  /**
   * checkBox (0x14a) and checkbox (0x154) differ only in the case of one letter and are ten values
   * apart. The uppercase 'B' places checkBox at the start of the check names, and the lowercase
   * 'b' places checkbox after every check name with a capital letter.
   */
  public static final int checkBox = 0x7f0a014a;

  public static final int checkJetStar = 0x7f0a014b;

  public static final int checkOneWay = 0x7f0a014c;

  public static final int checkQH = 0x7f0a014d;

  public static final int checkRoundtrip = 0x7f0a014e;

  /**
   * checkVU (0x14f) and checkVu (0x153) are separate fields. Between them sit checkVe,
   * checkVietJet and checkVn, because after "checkV" the codes order as 'U' < 'e' < 'i' < 'n' <
   * 'u'.
   */
  public static final int checkVU = 0x7f0a014f;

  public static final int checkVe = 0x7f0a0150;

  public static final int checkVietJet = 0x7f0a0151;

  public static final int checkVn = 0x7f0a0152;

  /**
   * checkVu, at 0x153, is the last check name with a capital letter after "check". The following
   * field, checkbox, starts the all-lowercase continuations.
   */
  public static final int checkVu = 0x7f0a0153;

  public static final int checkbox = 0x7f0a0154;

  /**
   * checked, at 0x155, has no numeric link to unchecked at 0x5f2. Each value is fixed only by
   * where its own name sorts.
   */
  public static final int checked = 0x7f0a0155;

  public static final int checkin = 0x7f0a0156;

  public static final int childCount = 0x7f0a0157;

  public static final int chronometer = 0x7f0a0158;

  public static final int chum = 0x7f0a0159;

  public static final int chuyenBay = 0x7f0a015a;

  public static final int circle_center = 0x7f0a015b;

  public static final int circular = 0x7f0a015c;

  public static final int cl_container = 0x7f0a015d;

  public static final int clamp = 0x7f0a015e;

  public static final int clear_text = 0x7f0a015f;

  public static final int clip_horizontal = 0x7f0a0160;

  public static final int clip_vertical = 0x7f0a0161;

  public static final int clockwise = 0x7f0a0162;

  public static final int close = 0x7f0a0163;

  public static final int closeSheet = 0x7f0a0164;

  public static final int closeText = 0x7f0a0165;

  public static final int close_view = 0x7f0a0166;

  public static final int closest = 0x7f0a0167;

  public static final int collapseActionView = 0x7f0a0168;

  public static final int collapse_button = 0x7f0a0169;

  public static final int color = 0x7f0a016a;

  public static final int column = 0x7f0a016b;

  public static final int column_header_container = 0x7f0a016c;

  public static final int column_header_sortButton = 0x7f0a016d;

  public static final int column_header_textView = 0x7f0a016e;

  public static final int column_reverse = 0x7f0a016f;

  /**
   * The ten com_facebook_ names fill 0x170 through 0x179 without a break, because no other name
   * falls between "com_f" and "compress". Their order inside the run is set by the text after the
   * prefix.
   */
  public static final int com_facebook_body_frame = 0x7f0a0170;

  public static final int com_facebook_button_xout = 0x7f0a0171;

  public static final int com_facebook_device_auth_instructions = 0x7f0a0172;

  public static final int com_facebook_fragment_container = 0x7f0a0173;

  public static final int com_facebook_login_fragment_progress_bar = 0x7f0a0174;

  public static final int com_facebook_smart_instructions_0 = 0x7f0a0175;

  public static final int com_facebook_smart_instructions_or = 0x7f0a0176;

  public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7f0a0177;

  public static final int com_facebook_tooltip_bubble_view_text_body = 0x7f0a0178;

  public static final int com_facebook_tooltip_bubble_view_top_pointer = 0x7f0a0179;

  public static final int compress = 0x7f0a017a;

  public static final int confirm_button = 0x7f0a017b;

  public static final int confirmation_code = 0x7f0a017c;

  public static final int confirmation_code_layout = 0x7f0a017d;

  public static final int constraint = 0x7f0a017e;

  /**
   * container (0x17f) and containerRt (0x180) are adjacent, in keeping with the prefix-first rule.
   * Other names that end in "container" are scattered elsewhere, because placement depends on the
   * start of a name, not its end.
   */
  public static final int container = 0x7f0a017f;

  public static final int containerRt = 0x7f0a0180;

  public static final int content = 0x7f0a0181;

  public static final int contentPanel = 0x7f0a0182;

  public static final int content_box = 0x7f0a0183;

  public static final int contiguous = 0x7f0a0184;

  public static final int continuous = 0x7f0a0185;

  public static final int continuousVelocity = 0x7f0a0186;

  public static final int coordinator = 0x7f0a0187;

  public static final int coordinatorLayout = 0x7f0a0188;

  public static final int copyVoucher = 0x7f0a0189;

  public static final int cos = 0x7f0a018a;

  public static final int counterclockwise = 0x7f0a018b;

  public static final int country_list = 0x7f0a018c;

  public static final int cradle = 0x7f0a018d;

  public static final int cross_device_linking_body = 0x7f0a018e;

  public static final int currentCoachText = 0x7f0a018f;

  public static final int currentSeatSelectText = 0x7f0a0190;

  public static final int currentSeatSelecte = 0x7f0a0191;

  public static final int currentState = 0x7f0a0192;

  public static final int custom = 0x7f0a0193;

  public static final int customFeedbackEditText = 0x7f0a0194;

  public static final int customFeedbackTitleTextView = 0x7f0a0195;

  public static final int customPanel = 0x7f0a0196;

  public static final int cut = 0x7f0a0197;

  public static final int dark = 0x7f0a0198;

  public static final int dash = 0x7f0a0199;

  public static final int dataBinding = 0x7f0a019a;

  public static final int data_scrollView = 0x7f0a019b;

  public static final int date_picker_actions = 0x7f0a019c;

  public static final int day_background = 0x7f0a019d;

  public static final int decelerate = 0x7f0a019e;

  public static final int decelerateAndComplete = 0x7f0a019f;

  public static final int decor_content_parent = 0x7f0a01a0;

  public static final int decorated_disabled = 0x7f0a01a1;

  public static final int default_activity_button = 0x7f0a01a2;

  public static final int defaults = 0x7f0a01a3;

  public static final int delete = 0x7f0a01a4;

  public static final int deltaRelative = 0x7f0a01a5;

  public static final int depBag = 0x7f0a01a6;

  public static final int depLogo = 0x7f0a01a7;

  public static final int depPaxName = 0x7f0a01a8;

  public static final int depRoute = 0x7f0a01a9;

  public static final int departureFlight = 0x7f0a01aa;

  public static final int departure_container = 0x7f0a01ab;

  public static final int departure_trip = 0x7f0a01ac;

  public static final int dependency_ordering = 0x7f0a01ad;

  public static final int design_bottom_sheet = 0x7f0a01ae;

  public static final int design_menu_item_action_area = 0x7f0a01af;

  public static final int design_menu_item_action_area_stub = 0x7f0a01b0;

  public static final int design_menu_item_text = 0x7f0a01b1;

  public static final int design_navigation_view = 0x7f0a01b2;

  public static final int destinationCode = 0x7f0a01b3;

  public static final int destinationName = 0x7f0a01b4;

  public static final int devTextView = 0x7f0a01b5;

  public static final int diEmbe = 0x7f0a01b6;

  public static final int diLogo = 0x7f0a01b7;

  public static final int diTreEm = 0x7f0a01b8;

  public static final int dialog = 0x7f0a01b9;

  public static final int dialog_button = 0x7f0a01ba;

  public static final int diemDi = 0x7f0a01bb;

  public static final int diemDung = 0x7f0a01bc;

  public static final int dimensions = 0x7f0a01bd;

  public static final int direct = 0x7f0a01be;

  public static final int disableHome = 0x7f0a01bf;

  public static final int disableIntraAutoTransition = 0x7f0a01c0;

  public static final int disablePostScroll = 0x7f0a01c1;

  public static final int disableScroll = 0x7f0a01c2;

  public static final int disjoint = 0x7f0a01c3;

  public static final int display_always = 0x7f0a01c4;

  public static final int divider = 0x7f0a01c5;

  /**
   * down is 0x1c6 and up is 0x5f6. The four compass names are also scattered by their spellings:
   * east 0x1d9, north 0x38b, south 0x492, west 0x61e. Numeric order says nothing about how these
   * words relate.
   */
  public static final int down = 0x7f0a01c6;

  public static final int dragAnticlockwise = 0x7f0a01c7;

  public static final int dragClockwise = 0x7f0a01c8;

  public static final int dragDown = 0x7f0a01c9;

  public static final int dragEnd = 0x7f0a01ca;

  public static final int dragLeft = 0x7f0a01cb;

  public static final int dragRight = 0x7f0a01cc;

  public static final int dragStart = 0x7f0a01cd;

  public static final int dragUp = 0x7f0a01ce;

  public static final int draweeView = 0x7f0a01cf;

  public static final int drop = 0x7f0a01d0;

  public static final int dropdown = 0x7f0a01d1;

  public static final int dropdown_menu = 0x7f0a01d2;

  public static final int duration = 0x7f0a01d3;

  public static final int duration_view = 0x7f0a01d4;

  public static final int dynamic = 0x7f0a01d5;

  public static final int easeIn = 0x7f0a01d6;

  public static final int easeInOut = 0x7f0a01d7;

  public static final int easeOut = 0x7f0a01d8;

  public static final int east = 0x7f0a01d9;

  public static final int edit_phone_number = 0x7f0a01da;

  public static final int edit_query = 0x7f0a01db;

  public static final int edit_search = 0x7f0a01dc;

  public static final int elastic = 0x7f0a01dd;

  public static final int emBe = 0x7f0a01de;

  public static final int email = 0x7f0a01df;

  public static final int email_button = 0x7f0a01e0;

  public static final int email_footer_tos_and_pp_text = 0x7f0a01e1;

  public static final int email_layout = 0x7f0a01e2;

  public static final int email_login = 0x7f0a01e3;

  public static final int email_top_layout = 0x7f0a01e4;

  public static final int email_tos_and_pp_text = 0x7f0a01e5;

  public static final int embed = 0x7f0a01e6;

  /**
   * empty (0x1e7) is followed by emptyState, emptyStateBackground, emptyStateLayout and
   * emptyStateTitle (0x1e8 to 0x1eb), which shows that longer continuations of a shared prefix
   * stay next to each other.
   */
  public static final int empty = 0x7f0a01e7;

  public static final int emptyState = 0x7f0a01e8;

  public static final int emptyStateBackground = 0x7f0a01e9;

  public static final int emptyStateLayout = 0x7f0a01ea;

  public static final int emptyStateTitle = 0x7f0a01eb;

  /**
   * end (0x1ec) precedes endOfGrid, endOfRow and endToStart, and then end_padder at 0x1f0. The
   * underscore continuation comes last because '_' is above every uppercase letter.
   */
  public static final int end = 0x7f0a01ec;

  public static final int endOfGrid = 0x7f0a01ed;

  public static final int endOfRow = 0x7f0a01ee;

  public static final int endToStart = 0x7f0a01ef;

  public static final int end_padder = 0x7f0a01f0;

  public static final int enterAlways = 0x7f0a01f1;

  public static final int enterAlwaysCollapsed = 0x7f0a01f2;

  /**
   * error is 0x7f0a01f3, which is index 499. Adding the 1084 that separates it from the final
   * field, 0x062e, gives the last index, 1582.
   */
  public static final int error = 0x7f0a01f3;

  /**
   * The ten et_ names take 0x1f4 through 0x1fd in a row, from et_card_cvv to et_otp. The card_
   * names come before the credit_ names because "ca" sorts before "cr".
   */
  public static final int et_card_cvv = 0x7f0a01f4;

  public static final int et_card_holder_name = 0x7f0a01f5;

  public static final int et_card_number = 0x7f0a01f6;

  public static final int et_credit_cvv = 0x7f0a01f7;

  public static final int et_credit_expiry_date = 0x7f0a01f8;

  public static final int et_customer_email = 0x7f0a01f9;

  public static final int et_customer_phone = 0x7f0a01fa;

  public static final int et_expiration_date = 0x7f0a01fb;

  public static final int et_issue_date = 0x7f0a01fc;

  public static final int et_otp = 0x7f0a01fd;

  public static final int exSixMonthText = 0x7f0a01fe;

  public static final int ex_header = 0x7f0a01ff;

  public static final int exitUntilCollapsed = 0x7f0a0200;

  public static final int expand_activities_button = 0x7f0a0201;

  public static final int expandable_layout = 0x7f0a0202;

  public static final int expanded_menu = 0x7f0a0203;

  /**
   * fName is 0x204, while lName is 0x2af, which is 171 further on. The two take their places from
   * their first letters alone, and fName sorts ahead of the fab_ names because 'N' is less than
   * 'a'.
   */
  public static final int fName = 0x7f0a0204;

  /**
   * The seventeen fab_ names fill 0x205 through 0x215. The pairs of a sort name and its Desc form,
   * such as fab_sortArrTime and fab_sortArrTimeDesc, stay adjacent under the prefix-first rule.
   */
  public static final int fab_alert_price = 0x7f0a0205;

  public static final int fab_all = 0x7f0a0206;

  public static final int fab_call = 0x7f0a0207;

  /**
   * fab_fillter keeps the spelling it has. Its value, 0x208, comes from that spelling, so renaming
   * the field would move it and shift every field between its old and new position.
   */
  public static final int fab_fillter = 0x7f0a0208;

  public static final int fab_label = 0x7f0a0209;

  public static final int fab_pay = 0x7f0a020a;

  public static final int fab_price = 0x7f0a020b;

  public static final int fab_search = 0x7f0a020c;

  public static final int fab_sendSMS = 0x7f0a020d;

  public static final int fab_sortArrTime = 0x7f0a020e;

  public static final int fab_sortArrTimeDesc = 0x7f0a020f;

  public static final int fab_sortDepTime = 0x7f0a0210;

  public static final int fab_sortDepTimeDesc = 0x7f0a0211;

  public static final int fab_sortDuration = 0x7f0a0212;

  public static final int fab_sortPrice = 0x7f0a0213;

  public static final int fab_sortRefesh = 0x7f0a0214;

  public static final int fab_sortTime = 0x7f0a0215;

  public static final int fade = 0x7f0a0216;

  public static final int fareTrendChart = 0x7f0a0217;

  public static final int fareTrendChartRt = 0x7f0a0218;

  public static final int fb_menu = 0x7f0a0219;

  public static final int fill = 0x7f0a021a;

  public static final int fill_horizontal = 0x7f0a021b;

  public static final int fill_vertical = 0x7f0a021c;

  public static final int filled = 0x7f0a021d;

  public static final int filter = 0x7f0a021e;

  public static final int firstMonth = 0x7f0a021f;

  public static final int fitCenter = 0x7f0a0220;

  public static final int fitEnd = 0x7f0a0221;

  public static final int fitStart = 0x7f0a0222;

  public static final int fitToContents = 0x7f0a0223;

  public static final int fitXY = 0x7f0a0224;

  public static final int fixed = 0x7f0a0225;

  public static final int fl_shadow_container = 0x7f0a0226;

  public static final int flex_box = 0x7f0a0227;

  public static final int flex_box_container = 0x7f0a0228;

  public static final int flex_box_seat_title = 0x7f0a0229;

  public static final int flex_end = 0x7f0a022a;

  public static final int flex_start = 0x7f0a022b;

  public static final int flightInfo = 0x7f0a022c;

  public static final int flightProgress = 0x7f0a022d;

  public static final int flightWatchesInfo = 0x7f0a022e;

  public static final int flip = 0x7f0a022f;

  public static final int floating = 0x7f0a0230;

  public static final int footer = 0x7f0a0231;

  public static final int forever = 0x7f0a0232;

  /**
   * fragment_container (0x233) comes before fragment_container_view_tag (0x234) because a name
   * that is a complete prefix of another sorts first.
   */
  public static final int fragment_container = 0x7f0a0233;

  public static final int fragment_container_view_tag = 0x7f0a0234;

  public static final int fragment_phone = 0x7f0a0235;

  public static final int fragment_register_email = 0x7f0a0236;

  public static final int friday = 0x7f0a0237;

  public static final int from = 0x7f0a0238;

  public static final int frost = 0x7f0a0239;

  public static final int fullscreen_header = 0x7f0a023a;

  public static final int getVoucher = 0x7f0a023b;

  public static final int ghost_view = 0x7f0a023c;

  public static final int ghost_view_holder = 0x7f0a023d;

  /**
   * gia, giaP, giaPhi and giaVe take 0x23e through 0x241. giaP precedes giaPhi by the prefix rule,
   * and giaPhi precedes giaVe because 'P' is less than 'V'.
   */
  public static final int gia = 0x7f0a023e;

  public static final int giaP = 0x7f0a023f;

  public static final int giaPhi = 0x7f0a0240;

  public static final int giaVe = 0x7f0a0241;

  public static final int gioBay = 0x7f0a0242;

  public static final int gioDen = 0x7f0a0243;

  public static final int gl_horizon = 0x7f0a0244;

  public static final int glide_custom_view_target_tag = 0x7f0a0245;

  public static final int gone = 0x7f0a0246;

  public static final int got_it = 0x7f0a0247;

  public static final int grandTotal = 0x7f0a0248;

  public static final int graph = 0x7f0a0249;

  public static final int graph_wrap = 0x7f0a024a;

  public static final int group_divider = 0x7f0a024b;

  public static final int group_name = 0x7f0a024c;

  public static final int grouping = 0x7f0a024d;

  public static final int groups = 0x7f0a024e;

  public static final int guideline = 0x7f0a024f;

  public static final int guideline_horizontal = 0x7f0a0250;

  public static final int hangBay = 0x7f0a0251;

  public static final int hangGhe = 0x7f0a0252;

  public static final int hardware = 0x7f0a0253;

  public static final int headStatus = 0x7f0a0254;

  public static final int headStatusLayout = 0x7f0a0255;

  public static final int header = 0x7f0a0256;

  public static final int headerBG = 0x7f0a0257;

  public static final int headerBackground = 0x7f0a0258;

  public static final int headerBackgroundContainer = 0x7f0a0259;

  public static final int header_text = 0x7f0a025a;

  public static final int header_title = 0x7f0a025b;

  public static final int heading = 0x7f0a025c;

  public static final int hideable = 0x7f0a025d;

  public static final int highlight = 0x7f0a025e;

  public static final int history = 0x7f0a025f;

  public static final int home = 0x7f0a0260;

  public static final int homeAsUp = 0x7f0a0261;

  public static final int honorRequest = 0x7f0a0262;

  /**
   * horizalScroll, horizalScrollRt and horizalScrollx take 0x263 through 0x265, ahead of
   * horizontal at 0x266. After "horiz", 'a' is less than 'o'. Within the three, 'R' sorts before
   * 'x'.
   */
  public static final int horizalScroll = 0x7f0a0263;

  public static final int horizalScrollRt = 0x7f0a0264;

  public static final int horizalScrollx = 0x7f0a0265;

  public static final int horizontal = 0x7f0a0266;

  public static final int horizontalScrollLuotDi = 0x7f0a0267;

  public static final int horizontalScrollLuotve = 0x7f0a0268;

  public static final int horizontal_only = 0x7f0a0269;

  public static final int html_text = 0x7f0a026a;

  public static final int hybrid = 0x7f0a026b;

  public static final int icon = 0x7f0a026c;

  public static final int iconStatus = 0x7f0a026d;

  public static final int icon_group = 0x7f0a026e;

  public static final int icon_only = 0x7f0a026f;

  public static final int iconics_tag_id = 0x7f0a0270;

  public static final int ifRoom = 0x7f0a0271;

  public static final int ignore = 0x7f0a0272;

  public static final int ignoreRequest = 0x7f0a0273;

  public static final int image = 0x7f0a0274;

  public static final int imageSlider = 0x7f0a0275;

  /**
   * imageView (0x276), imageView1 (0x277) and imageView_bank (0x278) follow the usual sequence of
   * bare name, digit, then underscore. The nine further imageView_ names then continue up to
   * 0x283.
   */
  public static final int imageView = 0x7f0a0276;

  public static final int imageView1 = 0x7f0a0277;

  public static final int imageView_bank = 0x7f0a0278;

  public static final int imageView_check = 0x7f0a0279;

  public static final int imageView_close = 0x7f0a027a;

  public static final int imageView_collapse = 0x7f0a027b;

  public static final int imageView_drop_down = 0x7f0a027c;

  public static final int imageView_logo = 0x7f0a027d;

  public static final int imageView_method_logo = 0x7f0a027e;

  public static final int imageView_navigation = 0x7f0a027f;

  public static final int imageView_select_method_logo = 0x7f0a0280;

  public static final int imageView_simplified_check = 0x7f0a0281;

  public static final int imageView_support = 0x7f0a0282;

  public static final int imageView_token_logo = 0x7f0a0283;

  public static final int image_content_root = 0x7f0a0284;

  public static final int image_root = 0x7f0a0285;

  public static final int image_view = 0x7f0a0286;

  public static final int imgCardLogo = 0x7f0a0287;

  public static final int imgDelete = 0x7f0a0288;

  public static final int imgLogo = 0x7f0a0289;

  public static final int imgPhoneScan = 0x7f0a028a;

  public static final int immediateStop = 0x7f0a028b;

  public static final int included = 0x7f0a028c;

  public static final int indeterminate = 0x7f0a028d;

  public static final int indicator = 0x7f0a028e;

  public static final int infantCount = 0x7f0a028f;

  public static final int info = 0x7f0a0290;

  public static final int info_layout = 0x7f0a0291;

  public static final int inline = 0x7f0a0292;

  public static final int inputDays = 0x7f0a0293;

  public static final int inputPaxBirthday = 0x7f0a0294;

  public static final int inputPaxClose = 0x7f0a0295;

  public static final int inputPaxFirstName = 0x7f0a0296;

  public static final int inputPaxFullName = 0x7f0a0297;

  public static final int inputPaxGender = 0x7f0a0298;

  public static final int inputPaxIdNumber = 0x7f0a0299;

  public static final int inputPaxLastName = 0x7f0a029a;

  public static final int inside = 0x7f0a029b;

  public static final int invisible = 0x7f0a029c;

  public static final int invisible_frame = 0x7f0a029d;

  public static final int inward = 0x7f0a029e;

  public static final int italic = 0x7f0a029f;

  /**
   * item is 0x2a0. The constants use the whole sixteen-bit low half only up to 0x062e, so 65535 -
   * 1582 = 63953 more consecutive values would fit before the low half overflowed into the shared
   * prefix.
   */
  public static final int item = 0x7f0a02a0;

  public static final int item_touch_helper_previous_elevation = 0x7f0a02a1;

  public static final int iv_app_logo = 0x7f0a02a2;

  public static final int iv_arrow = 0x7f0a02a3;

  public static final int iv_auto_image_slider = 0x7f0a02a4;

  public static final int iv_bank = 0x7f0a02a5;

  public static final int iv_bank_logo = 0x7f0a02a6;

  public static final int iv_gif_container = 0x7f0a02a7;

  public static final int iv_image_activity = 0x7f0a02a8;

  public static final int iv_loading = 0x7f0a02a9;

  public static final int iv_qr_code = 0x7f0a02aa;

  public static final int iv_status = 0x7f0a02ab;

  public static final int jumpToEnd = 0x7f0a02ac;

  public static final int jumpToStart = 0x7f0a02ad;

  public static final int key = 0x7f0a02ae;

  /**
   * lName is 0x2af, directly after key at 0x2ae and before labeled at 0x2b0. The uppercase 'N'
   * puts it ahead of every other name that starts with "l" followed by a lowercase letter.
   */
  public static final int lName = 0x7f0a02af;

  public static final int labeled = 0x7f0a02b0;

  public static final int large = 0x7f0a02b1;

  public static final int layout = 0x7f0a02b2;

  public static final int layoutPointReward = 0x7f0a02b3;

  public static final int layoutTrainDetail = 0x7f0a02b4;

  public static final int layoutTrainInfo = 0x7f0a02b5;

  public static final int layoutTrainView = 0x7f0a02b6;

  public static final int layout_associate = 0x7f0a02b7;

  public static final int layout_background = 0x7f0a02b8;

  public static final int layout_card_holder_name = 0x7f0a02b9;

  public static final int layout_card_info = 0x7f0a02ba;

  public static final int layout_card_type = 0x7f0a02bb;

  public static final int layout_chieuVe = 0x7f0a02bc;

  public static final int layout_choice = 0x7f0a02bd;

  public static final int layout_contact_info = 0x7f0a02be;

  public static final int layout_copyright = 0x7f0a02bf;

  public static final int layout_credit_cvv = 0x7f0a02c0;

  public static final int layout_credit_expiry_date = 0x7f0a02c1;

  public static final int layout_customer_support = 0x7f0a02c2;

  public static final int layout_cvv = 0x7f0a02c3;

  public static final int layout_domestic_card = 0x7f0a02c4;

  public static final int layout_expiration_date = 0x7f0a02c5;

  public static final int layout_expiry_date = 0x7f0a02c6;

  public static final int layout_foreground = 0x7f0a02c7;

  public static final int layout_international_card = 0x7f0a02c8;

  public static final int layout_issue_date = 0x7f0a02c9;

  public static final int layout_login = 0x7f0a02ca;

  public static final int layout_periods = 0x7f0a02cb;

  public static final int layout_py_app_list = 0x7f0a02cc;

  public static final int layout_py_card_list = 0x7f0a02cd;

  public static final int layout_selected = 0x7f0a02ce;

  public static final int layout_support = 0x7f0a02cf;

  public static final int layout_supported_bank_list = 0x7f0a02d0;

  public static final int layout_title = 0x7f0a02d1;

  public static final int layout_two_option = 0x7f0a02d2;

  public static final int left = 0x7f0a02d3;

  public static final int leftToRight = 0x7f0a02d4;

  public static final int left_to_right = 0x7f0a02d5;

  public static final int legacy = 0x7f0a02d6;

  public static final int legendLayout = 0x7f0a02d7;

  /**
   * legendText1 through legendText7 fill 0x2d8 through 0x2de. Because the suffixes are all single
   * digits, text order and numeric order agree, and legendText1 + (n - 1) gives legendTextn for n
   * from 1 to 7.
   */
  public static final int legendText1 = 0x7f0a02d8;

  public static final int legendText2 = 0x7f0a02d9;

  public static final int legendText3 = 0x7f0a02da;

  public static final int legendText4 = 0x7f0a02db;

  public static final int legendText5 = 0x7f0a02dc;

  public static final int legendText6 = 0x7f0a02dd;

  public static final int legendText7 = 0x7f0a02de;

  public static final int light = 0x7f0a02df;

  public static final int lin_lay = 0x7f0a02e0;

  public static final int line = 0x7f0a02e1;

  public static final int line1 = 0x7f0a02e2;

  public static final int line3 = 0x7f0a02e3;

  public static final int line_card_holder_name = 0x7f0a02e4;

  public static final int line_card_number = 0x7f0a02e5;

  public static final int line_email = 0x7f0a02e6;

  public static final int line_expiration_date = 0x7f0a02e7;

  public static final int line_issuance_date = 0x7f0a02e8;

  public static final int line_payment_code = 0x7f0a02e9;

  public static final int line_period = 0x7f0a02ea;

  public static final int line_separator = 0x7f0a02eb;

  public static final int line_service_fee = 0x7f0a02ec;

  public static final int line_total_amount = 0x7f0a02ed;

  public static final int linear = 0x7f0a02ee;

  public static final int linearLayout_bank = 0x7f0a02ef;

  public static final int listMode = 0x7f0a02f0;

  public static final int list_airport = 0x7f0a02f1;

  public static final int list_item = 0x7f0a02f2;

  public static final int liveIcon = 0x7f0a02f3;

  public static final int liveText = 0x7f0a02f4;

  public static final int liveTitle = 0x7f0a02f5;

  public static final int ll_amount = 0x7f0a02f6;

  public static final int load_bag = 0x7f0a02f7;

  /**
   * loadding (0x2f8) and loading (0x2f9) are adjacent, separate constants. They first differ at
   * the fourth character, where 'd' is less than 'i'.
   */
  public static final int loadding = 0x7f0a02f8;

  public static final int loading = 0x7f0a02f9;

  public static final int loadingPanel = 0x7f0a02fa;

  public static final int loaiVe = 0x7f0a02fb;

  public static final int loginLayout = 0x7f0a02fc;

  public static final int logo = 0x7f0a02fd;

  public static final int logoContainer = 0x7f0a02fe;

  public static final int logo_ = 0x7f0a02ff;

  public static final int lottie_layer_name = 0x7f0a0300;

  /**
   * main is 0x7f0a0301, which is index 769 and decimal 2131362561. With 1583 fields in all, this
   * is close to the middle of the sequence.
   */
  public static final int main = 0x7f0a0301;

  public static final int mainContainer = 0x7f0a0302;

  public static final int main_tos_and_pp = 0x7f0a0303;

  public static final int map = 0x7f0a0304;

  public static final int mapType = 0x7f0a0305;

  public static final int marker_progress = 0x7f0a0306;

  public static final int marquee = 0x7f0a0307;

  public static final int masked = 0x7f0a0308;

  public static final int match_constraint = 0x7f0a0309;

  public static final int match_parent = 0x7f0a030a;

  /**
   * materialViewPager (0x30b) sorts ahead of the material_ names, and
   * materialviewpager_headerImageDarkLayer (0x31e) sorts after them. The capital 'V', the
   * underscore and the lowercase 'v' compare in that order.
   */
  public static final int materialViewPager = 0x7f0a030b;

  /**
   * The eighteen material_ names take 0x30c through 0x31d. The four material_clock_period_ names
   * share a longer prefix and sit in a block of four.
   */
  public static final int material_clock_display = 0x7f0a030c;

  public static final int material_clock_face = 0x7f0a030d;

  public static final int material_clock_hand = 0x7f0a030e;

  public static final int material_clock_period_am_button = 0x7f0a030f;

  public static final int material_clock_period_pm_button = 0x7f0a0310;

  public static final int material_clock_period_toggle = 0x7f0a0311;

  public static final int material_hour_text_input = 0x7f0a0312;

  public static final int material_hour_tv = 0x7f0a0313;

  public static final int material_label = 0x7f0a0314;

  public static final int material_minute_text_input = 0x7f0a0315;

  public static final int material_minute_tv = 0x7f0a0316;

  public static final int material_textinput_timepicker = 0x7f0a0317;

  public static final int material_timepicker_cancel_button = 0x7f0a0318;

  public static final int material_timepicker_container = 0x7f0a0319;

  public static final int material_timepicker_mode_button = 0x7f0a031a;

  public static final int material_timepicker_ok_button = 0x7f0a031b;

  public static final int material_timepicker_view = 0x7f0a031c;

  public static final int material_value_index = 0x7f0a031d;

  public static final int materialviewpager_headerImageDarkLayer = 0x7f0a031e;

  public static final int materialviewpager_imageHeader = 0x7f0a031f;

  public static final int materialviewpager_pagerTitleStrip = 0x7f0a0320;

  public static final int materialviewpager_viewpager = 0x7f0a0321;

  public static final int matrix = 0x7f0a0322;

  public static final int maxSeatSelect = 0x7f0a0323;

  public static final int mcv_pager = 0x7f0a0324;

  public static final int media_actions = 0x7f0a0325;

  public static final int message = 0x7f0a0326;

  public static final int messageTextView = 0x7f0a0327;

  public static final int message_body = 0x7f0a0328;

  public static final int message_title = 0x7f0a0329;

  public static final int messenger_send_button = 0x7f0a032a;

  public static final int meta_click = 0x7f0a032b;

  public static final int meta_layout = 0x7f0a032c;

  public static final int meta_shimmer = 0x7f0a032d;

  public static final int method_item = 0x7f0a032e;

  public static final int microsoft_signin_button = 0x7f0a032f;

  public static final int middle = 0x7f0a0330;

  public static final int mini = 0x7f0a0331;

  public static final int miniPayment = 0x7f0a0332;

  public static final int miniPromo = 0x7f0a0333;

  public static final int miniSearch = 0x7f0a0334;

  public static final int mini_button = 0x7f0a0335;

  public static final int minibtnPromo = 0x7f0a0336;

  public static final int minibtnPromoss = 0x7f0a0337;

  public static final int minibtnSearch = 0x7f0a0338;

  public static final int mirror = 0x7f0a0339;

  public static final int modal_content_root = 0x7f0a033a;

  public static final int modal_root = 0x7f0a033b;

  public static final int monday = 0x7f0a033c;

  public static final int month = 0x7f0a033d;

  public static final int month_grid = 0x7f0a033e;

  public static final int month_name = 0x7f0a033f;

  public static final int month_navigation_bar = 0x7f0a0340;

  public static final int month_navigation_fragment_toggle = 0x7f0a0341;

  public static final int month_navigation_next = 0x7f0a0342;

  public static final int month_navigation_previous = 0x7f0a0343;

  public static final int month_title = 0x7f0a0344;

  public static final int motion_base = 0x7f0a0345;

  /**
   * The eight msv_ names run from 0x346 to 0x34d. Within them, the empty, error and network groups
   * are ordered by their first letters 'em', 'er' and 'n'.
   */
  public static final int msv_empty_image = 0x7f0a0346;

  public static final int msv_empty_msg_text = 0x7f0a0347;

  public static final int msv_error_image = 0x7f0a0348;

  public static final int msv_error_msg_text = 0x7f0a0349;

  public static final int msv_error_retry = 0x7f0a034a;

  public static final int msv_network_image = 0x7f0a034b;

  public static final int msv_network_msg_text = 0x7f0a034c;

  public static final int msv_network_retry = 0x7f0a034d;

  /**
   * The mtrl_ names take the 23 consecutive values 0x34e through 0x364. mtrl_anchor_parent comes
   * first because 'a' is the lowest letter after the prefix.
   */
  public static final int mtrl_anchor_parent = 0x7f0a034e;

  public static final int mtrl_calendar_day_selector_frame = 0x7f0a034f;

  public static final int mtrl_calendar_days_of_week = 0x7f0a0350;

  public static final int mtrl_calendar_frame = 0x7f0a0351;

  public static final int mtrl_calendar_main_pane = 0x7f0a0352;

  public static final int mtrl_calendar_months = 0x7f0a0353;

  public static final int mtrl_calendar_selection_frame = 0x7f0a0354;

  public static final int mtrl_calendar_text_input_frame = 0x7f0a0355;

  public static final int mtrl_calendar_year_selector_frame = 0x7f0a0356;

  public static final int mtrl_card_checked_layer_id = 0x7f0a0357;

  public static final int mtrl_child_content_container = 0x7f0a0358;

  public static final int mtrl_internal_children_alpha_tag = 0x7f0a0359;

  public static final int mtrl_motion_snapshot_view = 0x7f0a035a;

  public static final int mtrl_picker_fullscreen = 0x7f0a035b;

  public static final int mtrl_picker_header = 0x7f0a035c;

  public static final int mtrl_picker_header_selection_text = 0x7f0a035d;

  public static final int mtrl_picker_header_title_and_selection = 0x7f0a035e;

  public static final int mtrl_picker_header_toggle = 0x7f0a035f;

  public static final int mtrl_picker_text_input_date = 0x7f0a0360;

  public static final int mtrl_picker_text_input_range_end = 0x7f0a0361;

  public static final int mtrl_picker_text_input_range_start = 0x7f0a0362;

  public static final int mtrl_picker_title_text = 0x7f0a0363;

  public static final int mtrl_view_tag_bottom_padding = 0x7f0a0364;

  public static final int multiple = 0x7f0a0365;

  public static final int multiply = 0x7f0a0366;

  public static final int my_recycler_view = 0x7f0a0367;

  public static final int name = 0x7f0a0368;

  public static final int nameTextView = 0x7f0a0369;

  public static final int name_layout = 0x7f0a036a;

  public static final int nav_controller_view_tag = 0x7f0a036b;

  /**
   * nav_graph (0x36c) and nav_graph2 (0x36d) are adjacent, with the bare name first. Each is an
   * ordinary field, and the digit adds nothing beyond placing nav_graph2 after nav_graph.
   */
  public static final int nav_graph = 0x7f0a036c;

  public static final int nav_graph2 = 0x7f0a036d;

  public static final int nav_host_fragment_container = 0x7f0a036e;

  public static final int navigation_account = 0x7f0a036f;

  public static final int navigation_bar_item_active_indicator_view = 0x7f0a0370;

  public static final int navigation_bar_item_icon_container = 0x7f0a0371;

  public static final int navigation_bar_item_icon_view = 0x7f0a0372;

  public static final int navigation_bar_item_labels_group = 0x7f0a0373;

  public static final int navigation_bar_item_large_label_view = 0x7f0a0374;

  public static final int navigation_bar_item_small_label_view = 0x7f0a0375;

  public static final int navigation_cheap = 0x7f0a0376;

  public static final int navigation_header_container = 0x7f0a0377;

  public static final int navigation_help = 0x7f0a0378;

  public static final int navigation_history = 0x7f0a0379;

  public static final int navigation_home = 0x7f0a037a;

  public static final int network = 0x7f0a037b;

  public static final int never = 0x7f0a037c;

  public static final int neverCompleteToEnd = 0x7f0a037d;

  public static final int neverCompleteToStart = 0x7f0a037e;

  public static final int never_display = 0x7f0a037f;

  public static final int next = 0x7f0a0380;

  public static final int next_view = 0x7f0a0381;

  public static final int next_week = 0x7f0a0382;

  public static final int ngayBay = 0x7f0a0383;

  public static final int nguoiLon = 0x7f0a0384;

  public static final int noScroll = 0x7f0a0385;

  public static final int noState = 0x7f0a0386;

  public static final int noimage = 0x7f0a0387;

  public static final int none = 0x7f0a0388;

  public static final int none_edit = 0x7f0a0389;

  public static final int normal = 0x7f0a038a;

  public static final int north = 0x7f0a038b;

  public static final int notfound = 0x7f0a038c;

  public static final int notificationType = 0x7f0a038d;

  public static final int notification_background = 0x7f0a038e;

  public static final int notification_img = 0x7f0a038f;

  public static final int notification_large_message = 0x7f0a0390;

  public static final int notification_large_title = 0x7f0a0391;

  public static final int notification_main_column = 0x7f0a0392;

  public static final int notification_main_column_container = 0x7f0a0393;

  public static final int notification_small_message = 0x7f0a0394;

  public static final int notification_small_title = 0x7f0a0395;

  public static final int nowrap = 0x7f0a0396;

  public static final int off = 0x7f0a0397;

  public static final int olderCount = 0x7f0a0398;

  public static final int on = 0x7f0a0399;

  /**
   * onAttachStateChangeListener (0x39a), onDateChanged (0x39b) and onInterceptTouchReturnSwipe
   * (0x39c) are plain int values like every other field. They do not hold objects or callbacks.
   */
  public static final int onAttachStateChangeListener = 0x7f0a039a;

  public static final int onDateChanged = 0x7f0a039b;

  public static final int onInterceptTouchReturnSwipe = 0x7f0a039c;

  public static final int open_graph = 0x7f0a039d;

  public static final int originCode = 0x7f0a039e;

  public static final int originName = 0x7f0a039f;

  public static final int other_months = 0x7f0a03a0;

  public static final int otp_error = 0x7f0a03a1;

  public static final int otp_view = 0x7f0a03a2;

  public static final int out_of_range = 0x7f0a03a3;

  public static final int outline = 0x7f0a03a4;

  public static final int outside = 0x7f0a03a5;

  public static final int outward = 0x7f0a03a6;

  public static final int overflow = 0x7f0a03a7;

  public static final int overshoot = 0x7f0a03a8;

  public static final int packed = 0x7f0a03a9;

  public static final int page = 0x7f0a03aa;

  public static final int paged = 0x7f0a03ab;

  public static final int pagerTitleStripContainer = 0x7f0a03ac;

  public static final int parallax = 0x7f0a03ad;

  public static final int parent = 0x7f0a03ae;

  public static final int parentPanel = 0x7f0a03af;

  public static final int parentRelative = 0x7f0a03b0;

  public static final int parent_matrix = 0x7f0a03b1;

  public static final int password = 0x7f0a03b2;

  public static final int password_layout = 0x7f0a03b3;

  public static final int password_toggle = 0x7f0a03b4;

  public static final int path = 0x7f0a03b5;

  public static final int pathRelative = 0x7f0a03b6;

  public static final int paxDetailLayout = 0x7f0a03b7;

  public static final int paxFullName = 0x7f0a03b8;

  public static final int paxInPut = 0x7f0a03b9;

  public static final int pax_input_info = 0x7f0a03ba;

  public static final int paymeBalance = 0x7f0a03bb;

  public static final int paymeInfo = 0x7f0a03bc;

  /**
   * payment (0x3bd) is followed by payment_layout, payment_line2, payment_success_view,
   * payment_type_view and payment_type_view_hide_all, which run up to 0x3c2.
   */
  public static final int payment = 0x7f0a03bd;

  public static final int payment_layout = 0x7f0a03be;

  public static final int payment_line2 = 0x7f0a03bf;

  public static final int payment_success_view = 0x7f0a03c0;

  public static final int payment_type_view = 0x7f0a03c1;

  public static final int payment_type_view_hide_all = 0x7f0a03c2;

  public static final int peekHeight = 0x7f0a03c3;

  public static final int percent = 0x7f0a03c4;

  public static final int phone_button = 0x7f0a03c5;

  public static final int phone_layout = 0x7f0a03c6;

  public static final int phone_number = 0x7f0a03c7;

  public static final int phone_send = 0x7f0a03c8;

  public static final int pin = 0x7f0a03c9;

  public static final int plans_container = 0x7f0a03ca;

  /**
   * pnr (0x3cb), pnrReturn (0x3cc) and pnrReturnLayout (0x3cd) form a chain in which each name
   * extends the one before it. The prefix-first rule keeps them in that order.
   */
  public static final int pnr = 0x7f0a03cb;

  public static final int pnrReturn = 0x7f0a03cc;

  public static final int pnrReturnLayout = 0x7f0a03cd;

  public static final int pos = 0x7f0a03ce;

  public static final int position = 0x7f0a03cf;

  public static final int postLayout = 0x7f0a03d0;

  public static final int pressed = 0x7f0a03d1;

  public static final int previous = 0x7f0a03d2;

  public static final int previous_week = 0x7f0a03d3;

  public static final int prg_store = 0x7f0a03d4;

  public static final int primary_button = 0x7f0a03d5;

  public static final int profile_image = 0x7f0a03d6;

  /**
   * progress (0x3d7), progressBar (0x3d8) and progress_bar (0x3d9) are three separate values.
   * progressBar comes before progress_bar because 'B' (0x42) is less than '_' (0x5f).
   */
  public static final int progress = 0x7f0a03d7;

  public static final int progressBar = 0x7f0a03d8;

  public static final int progress_bar = 0x7f0a03d9;

  public static final int progress_circular = 0x7f0a03da;

  public static final int progress_horizontal = 0x7f0a03db;

  public static final int progress_loader = 0x7f0a03dc;

  /**
   * promo is 0x3dd. Every reference chooses between this value and Promo at 0x00b only by letter
   * case.
   */
  public static final int promo = 0x7f0a03dd;

  public static final int psts_tab_title = 0x7f0a03de;

  public static final int py_layout_bottom_footer = 0x7f0a03df;

  public static final int py_layout_copyright_footer = 0x7f0a03e0;

  public static final int quickView = 0x7f0a03e1;

  public static final int quickViewDepPrice = 0x7f0a03e2;

  public static final int quickViewDepTitle = 0x7f0a03e3;

  public static final int quickViewLayout = 0x7f0a03e4;

  public static final int quickViewRetLayout = 0x7f0a03e5;

  public static final int quickViewRetPrice = 0x7f0a03e6;

  public static final int quickViewRetTitle = 0x7f0a03e7;

  public static final int radial = 0x7f0a03e8;

  public static final int radio = 0x7f0a03e9;

  public static final int range = 0x7f0a03ea;

  public static final int ratingBar = 0x7f0a03eb;

  public static final int ratingTextView = 0x7f0a03ec;

  public static final int ratio = 0x7f0a03ed;

  public static final int rcv_indicator = 0x7f0a03ee;

  public static final int rcv_supported_apps = 0x7f0a03ef;

  public static final int rcv_toolbar = 0x7f0a03f0;

  public static final int rebookLayout = 0x7f0a03f1;

  public static final int rectangles = 0x7f0a03f2;

  /**
   * recyclerView (0x3f3) is followed by recyclerView_apps, recyclerView_data,
   * recyclerView_payment_method and recyclerView_tokens up to 0x3f7. my_recycler_view, at 0x367,
   * is unrelated in value.
   */
  public static final int recyclerView = 0x7f0a03f3;

  public static final int recyclerView_apps = 0x7f0a03f4;

  public static final int recyclerView_data = 0x7f0a03f5;

  public static final int recyclerView_payment_method = 0x7f0a03f6;

  public static final int recyclerView_tokens = 0x7f0a03f7;

  public static final int refresh = 0x7f0a03f8;

  public static final int repeat = 0x7f0a03f9;

  public static final int resend_barrier = 0x7f0a03fa;

  public static final int resend_code = 0x7f0a03fb;

  public static final int restart = 0x7f0a03fc;

  public static final int retBag = 0x7f0a03fd;

  public static final int retLogo = 0x7f0a03fe;

  public static final int retRoute = 0x7f0a03ff;

  public static final int returnFlight = 0x7f0a0400;

  public static final int return_container = 0x7f0a0401;

  public static final int return_flight_info = 0x7f0a0402;

  public static final int reverse = 0x7f0a0403;

  public static final int reverseSawtooth = 0x7f0a0404;

  public static final int right = 0x7f0a0405;

  public static final int rightToLeft = 0x7f0a0406;

  public static final int right_icon = 0x7f0a0407;

  public static final int right_side = 0x7f0a0408;

  public static final int right_to_left = 0x7f0a0409;

  public static final int ripple = 0x7f0a040a;

  public static final int rl_card_holder_name = 0x7f0a040b;

  public static final int rl_card_number = 0x7f0a040c;

  public static final int rl_email = 0x7f0a040d;

  public static final int rl_expiration_date = 0x7f0a040e;

  public static final int rl_footer = 0x7f0a040f;

  public static final int rl_issuance_date = 0x7f0a0410;

  public static final int rl_payment_amount = 0x7f0a0411;

  public static final int rl_period = 0x7f0a0412;

  public static final int rl_phone_number = 0x7f0a0413;

  public static final int rl_qr_code = 0x7f0a0414;

  public static final int rl_service_fee = 0x7f0a0415;

  public static final int rl_total_amout = 0x7f0a0416;

  public static final int room_box_container = 0x7f0a0417;

  /**
   * root is 0x7f0a0418, which is index 1048 and decimal 2131362840. To turn any value in this file
   * into its position, subtract 0x7f0a0000.
   */
  public static final int root = 0x7f0a0418;

  public static final int round1 = 0x7f0a0419;

  public static final int round2 = 0x7f0a041a;

  public static final int rounded = 0x7f0a041b;

  public static final int row = 0x7f0a041c;

  public static final int row_header_container = 0x7f0a041d;

  public static final int row_header_textview = 0x7f0a041e;

  public static final int row_header_textview_line_2 = 0x7f0a041f;

  public static final int row_index_key = 0x7f0a0420;

  public static final int row_number = 0x7f0a0421;

  public static final int row_reverse = 0x7f0a0422;

  public static final int row_root = 0x7f0a0423;

  public static final int rv_banks = 0x7f0a0424;

  public static final int rv_payment_methods = 0x7f0a0425;

  public static final int sanVe = 0x7f0a0426;

  public static final int satellite = 0x7f0a0427;

  public static final int saturday = 0x7f0a0428;

  public static final int save_non_transition_alpha = 0x7f0a0429;

  public static final int save_overlay_view = 0x7f0a042a;

  public static final int sawtooth = 0x7f0a042b;

  public static final int scale = 0x7f0a042c;

  public static final int scale_down = 0x7f0a042d;

  public static final int scallop = 0x7f0a042e;

  public static final int schedule_layout = 0x7f0a042f;

  public static final int schedule_table = 0x7f0a0430;

  public static final int schedule_view = 0x7f0a0431;

  public static final int score_progress = 0x7f0a0432;

  public static final int screen = 0x7f0a0433;

  public static final int scroll = 0x7f0a0434;

  public static final int scrollIndicatorDown = 0x7f0a0435;

  public static final int scrollIndicatorUp = 0x7f0a0436;

  /**
   * scrollView (0x437), scrollView1 (0x438) and scroll_view (0x439) are consecutive. This is the
   * same digit-before-underscore pattern seen with imageView and button.
   */
  public static final int scrollView = 0x7f0a0437;

  public static final int scrollView1 = 0x7f0a0438;

  public static final int scroll_view = 0x7f0a0439;

  public static final int scrollable = 0x7f0a043a;

  /**
   * search is 0x43b. It is followed by searchButton at 0x43c and the search_ names, so the
   * capitalised continuation again comes ahead of the underscore ones.
   */
  public static final int search = 0x7f0a043b;

  public static final int searchButton = 0x7f0a043c;

  public static final int search_badge = 0x7f0a043d;

  public static final int search_bar = 0x7f0a043e;

  public static final int search_button = 0x7f0a043f;

  public static final int search_close_btn = 0x7f0a0440;

  public static final int search_edit_frame = 0x7f0a0441;

  public static final int search_go_btn = 0x7f0a0442;

  public static final int search_mag_icon = 0x7f0a0443;

  public static final int search_plate = 0x7f0a0444;

  public static final int search_src_text = 0x7f0a0445;

  public static final int search_voice_btn = 0x7f0a0446;

  public static final int seatPrice = 0x7f0a0447;

  public static final int seat_color = 0x7f0a0448;

  public static final int seat_group_title = 0x7f0a0449;

  public static final int seat_group_view = 0x7f0a044a;

  public static final int seat_title = 0x7f0a044b;

  public static final int seat_title_view = 0x7f0a044c;

  public static final int seat_view = 0x7f0a044d;

  public static final int secondary_button = 0x7f0a044e;

  public static final int seen = 0x7f0a044f;

  public static final int segment_container = 0x7f0a0450;

  public static final int select = 0x7f0a0451;

  public static final int selectBagReturnLayout = 0x7f0a0452;

  public static final int selectBankLayout = 0x7f0a0453;

  public static final int selectDepDate = 0x7f0a0454;

  public static final int selectRetDate = 0x7f0a0455;

  public static final int select_bag_sheet = 0x7f0a0456;

  public static final int select_destination = 0x7f0a0457;

  public static final int select_dialog_listview = 0x7f0a0458;

  public static final int select_flight_sheet = 0x7f0a0459;

  public static final int select_infant = 0x7f0a045a;

  public static final int select_older = 0x7f0a045b;

  public static final int select_origin = 0x7f0a045c;

  public static final int select_passenger_button = 0x7f0a045d;

  public static final int select_passenger_sheet = 0x7f0a045e;

  public static final int select_pax_button = 0x7f0a045f;

  public static final int select_schedule = 0x7f0a0460;

  public static final int select_seat_sheet = 0x7f0a0461;

  public static final int select_station_sheet = 0x7f0a0462;

  public static final int select_student = 0x7f0a0463;

  public static final int selected = 0x7f0a0464;

  public static final int selection_type = 0x7f0a0465;

  public static final int send_code = 0x7f0a0466;

  public static final int send_facebook = 0x7f0a0467;

  public static final int send_sms = 0x7f0a0468;

  public static final int send_sms_tos = 0x7f0a0469;

  public static final int send_zalo = 0x7f0a046a;

  public static final int sharedValueSet = 0x7f0a046b;

  public static final int sharedValueUnset = 0x7f0a046c;

  /**
   * The five sheet_..._number names take 0x46d through 0x471, ordered adult, child, infant, older,
   * student. That order comes from the text between the underscores, not from any ranking of those
   * words.
   */
  public static final int sheet_adult_number = 0x7f0a046d;

  public static final int sheet_child_number = 0x7f0a046e;

  public static final int sheet_infant_number = 0x7f0a046f;

  public static final int sheet_older_number = 0x7f0a0470;

  public static final int sheet_student_number = 0x7f0a0471;

  public static final int shimmer_view_container = 0x7f0a0472;

  public static final int shortcut = 0x7f0a0473;

  public static final int showBookingStatus = 0x7f0a0474;

  public static final int showCustom = 0x7f0a0475;

  public static final int showDepartureInfo = 0x7f0a0476;

  public static final int showHome = 0x7f0a0477;

  public static final int showIcon = 0x7f0a0478;

  public static final int showPaxSelect = 0x7f0a0479;

  public static final int showTitle = 0x7f0a047a;

  public static final int show_add_on_select = 0x7f0a047b;

  public static final int show_seat_select = 0x7f0a047c;

  public static final int showinfo = 0x7f0a047d;

  public static final int sign_in_email_sent_header_text = 0x7f0a047e;

  public static final int sign_in_email_sent_text = 0x7f0a047f;

  public static final int sin = 0x7f0a0480;

  public static final int single = 0x7f0a0481;

  public static final int skipCollapsed = 0x7f0a0482;

  public static final int skipped = 0x7f0a0483;

  public static final int slide = 0x7f0a0484;

  public static final int slider = 0x7f0a0485;

  public static final int sliderCheckin = 0x7f0a0486;

  public static final int sliderLayout = 0x7f0a0487;

  public static final int small = 0x7f0a0488;

  public static final int snackbar_action = 0x7f0a0489;

  public static final int snackbar_text = 0x7f0a048a;

  public static final int snap = 0x7f0a048b;

  public static final int snapMargins = 0x7f0a048c;

  public static final int snapSubTileView = 0x7f0a048d;

  public static final int snapTextView = 0x7f0a048e;

  public static final int soHanhKhachDi = 0x7f0a048f;

  public static final int soHieu = 0x7f0a0490;

  public static final int software = 0x7f0a0491;

  public static final int south = 0x7f0a0492;

  public static final int space = 0x7f0a0493;

  public static final int space_around = 0x7f0a0494;

  public static final int space_between = 0x7f0a0495;

  public static final int space_evenly = 0x7f0a0496;

  public static final int spacer = 0x7f0a0497;

  public static final int special_effects_controller_view_tag = 0x7f0a0498;

  public static final int spline = 0x7f0a0499;

  public static final int split_action_bar = 0x7f0a049a;

  public static final int spread = 0x7f0a049b;

  public static final int spread_inside = 0x7f0a049c;

  public static final int spring = 0x7f0a049d;

  public static final int square = 0x7f0a049e;

  public static final int src_atop = 0x7f0a049f;

  public static final int src_in = 0x7f0a04a0;

  public static final int src_over = 0x7f0a04a1;

  public static final int standard = 0x7f0a04a2;

  /**
   * start (0x4a3) is followed by startHorizontal, startToEnd and startVertical (0x4a4 to 0x4a6).
   * This matches the order of end and its continuations earlier, although the two groups are far
   * apart in value.
   */
  public static final int start = 0x7f0a04a3;

  public static final int startHorizontal = 0x7f0a04a4;

  public static final int startToEnd = 0x7f0a04a5;

  public static final int startVertical = 0x7f0a04a6;

  public static final int staticLayout = 0x7f0a04a7;

  public static final int staticPostLayout = 0x7f0a04a8;

  public static final int stationCode = 0x7f0a04a9;

  public static final int stationName = 0x7f0a04aa;

  public static final int status = 0x7f0a04ab;

  public static final int statusBackground = 0x7f0a04ac;

  public static final int statusPenddingLayout = 0x7f0a04ad;

  public static final int status_bar_latest_event_content = 0x7f0a04ae;

  public static final int stop = 0x7f0a04af;

  public static final int storeRatingMessageTextView = 0x7f0a04b0;

  public static final int storeRatingTitleTextView = 0x7f0a04b1;

  public static final int stretch = 0x7f0a04b2;

  public static final int studentCount = 0x7f0a04b3;

  public static final int sub_category = 0x7f0a04b4;

  public static final int sub_title = 0x7f0a04b5;

  public static final int submenuarrow = 0x7f0a04b6;

  public static final int submit_area = 0x7f0a04b7;

  public static final int subtitle = 0x7f0a04b8;

  public static final int subtitleTextView = 0x7f0a04b9;

  public static final int subtitled = 0x7f0a04ba;

  public static final int suggestTripContainer = 0x7f0a04bb;

  public static final int sunday = 0x7f0a04bc;

  public static final int supportScrollUp = 0x7f0a04bd;

  public static final int swRangeDate = 0x7f0a04be;

  public static final int swShowBaseFare = 0x7f0a04bf;

  public static final int swap = 0x7f0a04c0;

  public static final int swapRoute = 0x7f0a04c1;

  public static final int swapRouteLayout = 0x7f0a04c2;

  public static final int swipe_refresh_layout = 0x7f0a04c3;

  public static final int tabLayout = 0x7f0a04c4;

  public static final int tabMode = 0x7f0a04c5;

  public static final int tab_layout = 0x7f0a04c6;

  public static final int tableview = 0x7f0a04c7;

  public static final int tabs = 0x7f0a04c8;

  /**
   * The thirteen tag_ names fill 0x4c9 through 0x4d5. tag_accessibility_ names lead because 'a' is
   * the lowest first letter after the prefix.
   */
  public static final int tag_accessibility_actions = 0x7f0a04c9;

  public static final int tag_accessibility_clickable_spans = 0x7f0a04ca;

  public static final int tag_accessibility_heading = 0x7f0a04cb;

  public static final int tag_accessibility_pane_title = 0x7f0a04cc;

  public static final int tag_on_apply_window_listener = 0x7f0a04cd;

  public static final int tag_on_receive_content_listener = 0x7f0a04ce;

  public static final int tag_on_receive_content_mime_types = 0x7f0a04cf;

  public static final int tag_screen_reader_focusable = 0x7f0a04d0;

  public static final int tag_state_description = 0x7f0a04d1;

  public static final int tag_transition_group = 0x7f0a04d2;

  public static final int tag_unhandled_key_event_manager = 0x7f0a04d3;

  public static final int tag_unhandled_key_listeners = 0x7f0a04d4;

  public static final int tag_window_insets_animation_callback = 0x7f0a04d5;

  public static final int tenHanhKhach = 0x7f0a04d6;

  public static final int terrain = 0x7f0a04d7;

  /**
   * text (0x4d8), text2 (0x4d9) and textEnd (0x4da) show the digit-before-uppercase rule. The
   * digit suffix sorts directly after the bare name.
   */
  public static final int text = 0x7f0a04d8;

  public static final int text2 = 0x7f0a04d9;

  public static final int textEnd = 0x7f0a04da;

  public static final int textHtml = 0x7f0a04db;

  public static final int textSpacerNoButtons = 0x7f0a04dc;

  public static final int textSpacerNoTitle = 0x7f0a04dd;

  public static final int textStart = 0x7f0a04de;

  public static final int textTitle = 0x7f0a04df;

  public static final int textTop = 0x7f0a04e0;

  public static final int textV = 0x7f0a04e1;

  public static final int textVie = 0x7f0a04e2;

  /**
   * textView is 0x4e3, and textView1 through textView6 take 0x4e4 through 0x4e9.
   */
  public static final int textView = 0x7f0a04e3;

  public static final int textView1 = 0x7f0a04e4;

  public static final int textView2 = 0x7f0a04e5;

  public static final int textView3 = 0x7f0a04e6;

  public static final int textView4 = 0x7f0a04e7;

  public static final int textView5 = 0x7f0a04e8;

  public static final int textView6 = 0x7f0a04e9;

  /**
   * textView8 is 0x4ea, one past textView6. The number inside a name has no arithmetic link to the
   * value, since only sort position counts.
   */
  public static final int textView8 = 0x7f0a04ea;

  public static final int textView_bank_number = 0x7f0a04eb;

  public static final int textView_bank_title = 0x7f0a04ec;

  public static final int textView_change = 0x7f0a04ed;

  public static final int textView_condition = 0x7f0a04ee;

  public static final int textView_done = 0x7f0a04ef;

  public static final int textView_fee = 0x7f0a04f0;

  public static final int textView_guide = 0x7f0a04f1;

  public static final int textView_method_description = 0x7f0a04f2;

  public static final int textView_method_title = 0x7f0a04f3;

  public static final int textView_payment_method = 0x7f0a04f4;

  public static final int textView_pci_dss = 0x7f0a04f5;

  public static final int textView_period = 0x7f0a04f6;

  public static final int textView_periods = 0x7f0a04f7;

  public static final int textView_select_description = 0x7f0a04f8;

  public static final int textView_select_title = 0x7f0a04f9;

  public static final int textView_subtitle = 0x7f0a04fa;

  public static final int textView_title = 0x7f0a04fb;

  public static final int textView_total = 0x7f0a04fc;

  /**
   * textViews3 (0x4fd) follows textView_total (0x4fc) because '_' (0x5f) is less than 's' (0x73).
   */
  public static final int textViews3 = 0x7f0a04fd;

  public static final int textWatcher = 0x7f0a04fe;

  public static final int text_input_end_icon = 0x7f0a04ff;

  public static final int text_input_error_icon = 0x7f0a0500;

  public static final int text_input_start_icon = 0x7f0a0501;

  public static final int text_point = 0x7f0a0502;

  public static final int textinput_counter = 0x7f0a0503;

  public static final int textinput_error = 0x7f0a0504;

  public static final int textinput_helper_text = 0x7f0a0505;

  public static final int textinput_placeholder = 0x7f0a0506;

  public static final int textinput_prefix_text = 0x7f0a0507;

  public static final int textinput_suffix_text = 0x7f0a0508;

  public static final int textview_first = 0x7f0a0509;

  public static final int textview_second = 0x7f0a050a;

  public static final int thanhToan = 0x7f0a050b;

  public static final int thinWorm = 0x7f0a050c;

  public static final int thoiGianBay = 0x7f0a050d;

  public static final int thoiGianDen = 0x7f0a050e;

  public static final int thuePhi = 0x7f0a050f;

  public static final int thueSanBay = 0x7f0a0510;

  public static final int thumbnail = 0x7f0a0511;

  public static final int thursday = 0x7f0a0512;

  public static final int ticker = 0x7f0a0513;

  public static final int ticketView = 0x7f0a0514;

  /**
   * The eleven til_ names run from 0x515 to 0x51f. Their et_ counterparts earlier in the file do
   * not line up one-for-one, because the til_ group also has three installment_ names.
   */
  public static final int til_card_holder_name = 0x7f0a0515;

  public static final int til_card_number = 0x7f0a0516;

  public static final int til_credit_cvv = 0x7f0a0517;

  public static final int til_credit_expiry_date = 0x7f0a0518;

  public static final int til_customer_email = 0x7f0a0519;

  public static final int til_customer_phone = 0x7f0a051a;

  public static final int til_expiration_date = 0x7f0a051b;

  public static final int til_installment_cvv = 0x7f0a051c;

  public static final int til_installment_expiry_date = 0x7f0a051d;

  public static final int til_installment_issue_date = 0x7f0a051e;

  public static final int til_issue_date = 0x7f0a051f;

  public static final int tile_divider = 0x7f0a0520;

  public static final int time = 0x7f0a0521;

  public static final int timeLimit = 0x7f0a0522;

  public static final int title = 0x7f0a0523;

  public static final int titleDividerNoCustom = 0x7f0a0524;

  public static final int titleTextView = 0x7f0a0525;

  public static final int title_template = 0x7f0a0526;

  public static final int title_view = 0x7f0a0527;

  public static final int to = 0x7f0a0528;

  public static final int toggle = 0x7f0a0529;

  /**
   * toolbar (0x52a) is followed by toolbarSubtitle, toolbarTitle, toolbar_layout,
   * toolbar_layout_background and toolbar_main up to 0x52f. The pattern is the same again: bare
   * name, capitalised names, then underscored names.
   */
  public static final int toolbar = 0x7f0a052a;

  public static final int toolbarSubtitle = 0x7f0a052b;

  public static final int toolbarTitle = 0x7f0a052c;

  public static final int toolbar_layout = 0x7f0a052d;

  public static final int toolbar_layout_background = 0x7f0a052e;

  public static final int toolbar_main = 0x7f0a052f;

  public static final int top = 0x7f0a0530;

  public static final int topPanel = 0x7f0a0531;

  public static final int top_level_view = 0x7f0a0532;

  public static final int top_progress_bar = 0x7f0a0533;

  public static final int top_to_bottom = 0x7f0a0534;

  public static final int total_seat = 0x7f0a0535;

  public static final int total_seat_charges = 0x7f0a0536;

  public static final int touch_outside = 0x7f0a0537;

  public static final int tour_info = 0x7f0a0538;

  public static final int tour_short_info = 0x7f0a0539;

  public static final int tour_title = 0x7f0a053a;

  public static final int trainLogo = 0x7f0a053b;

  public static final int transitionToEnd = 0x7f0a053c;

  public static final int transitionToStart = 0x7f0a053d;

  public static final int transition_current_scene = 0x7f0a053e;

  public static final int transition_layout_save = 0x7f0a053f;

  public static final int transition_position = 0x7f0a0540;

  public static final int transition_scene_layoutid_cache = 0x7f0a0541;

  public static final int transition_transform = 0x7f0a0542;

  public static final int treEm = 0x7f0a0543;

  public static final int triangle = 0x7f0a0544;

  public static final int tripContainer = 0x7f0a0545;

  public static final int tripContainerRt = 0x7f0a0546;

  public static final int trouble_signing_in = 0x7f0a0547;

  public static final int trouble_signing_in_possible_fixes = 0x7f0a0548;

  public static final int tuesday = 0x7f0a0549;

  /**
   * tv (0x54a) precedes tvCardNumber (0x54b), which precedes tv_amount (0x54c). The 48 tv_ names
   * then run up to tv_total_amount_title at 0x57b.
   */
  public static final int tv = 0x7f0a054a;

  public static final int tvCardNumber = 0x7f0a054b;

  public static final int tv_amount = 0x7f0a054c;

  public static final int tv_amount_desc = 0x7f0a054d;

  public static final int tv_app_name = 0x7f0a054e;

  public static final int tv_auto_image_slider = 0x7f0a054f;

  public static final int tv_card_holder_name_description = 0x7f0a0550;

  public static final int tv_card_holder_name_title = 0x7f0a0551;

  public static final int tv_card_number_description = 0x7f0a0552;

  public static final int tv_card_number_title = 0x7f0a0553;

  public static final int tv_card_type_description = 0x7f0a0554;

  public static final int tv_card_type_title = 0x7f0a0555;

  public static final int tv_cashier_help = 0x7f0a0556;

  public static final int tv_content = 0x7f0a0557;

  public static final int tv_description = 0x7f0a0558;

  public static final int tv_dismiss = 0x7f0a0559;

  public static final int tv_email_description = 0x7f0a055a;

  public static final int tv_email_title = 0x7f0a055b;

  public static final int tv_estimated_amount = 0x7f0a055c;

  public static final int tv_estimated_title = 0x7f0a055d;

  public static final int tv_expiration_date_description = 0x7f0a055e;

  public static final int tv_expiration_date_title = 0x7f0a055f;

  public static final int tv_expiry_optional = 0x7f0a0560;

  public static final int tv_hot_line = 0x7f0a0561;

  public static final int tv_issuance_date_description = 0x7f0a0562;

  public static final int tv_issuance_date_title = 0x7f0a0563;

  public static final int tv_message = 0x7f0a0564;

  public static final int tv_order_no = 0x7f0a0565;

  public static final int tv_order_no_desc = 0x7f0a0566;

  public static final int tv_otp_title = 0x7f0a0567;

  public static final int tv_paid_by = 0x7f0a0568;

  public static final int tv_paid_by_desc = 0x7f0a0569;

  public static final int tv_payment_amount_description = 0x7f0a056a;

  public static final int tv_payment_amount_title = 0x7f0a056b;

  public static final int tv_payment_code = 0x7f0a056c;

  public static final int tv_period = 0x7f0a056d;

  public static final int tv_period_description = 0x7f0a056e;

  public static final int tv_period_title = 0x7f0a056f;

  public static final int tv_phone_number_description = 0x7f0a0570;

  public static final int tv_phone_number_title = 0x7f0a0571;

  public static final int tv_redirect = 0x7f0a0572;

  public static final int tv_remaining_time = 0x7f0a0573;

  public static final int tv_service_fee_description = 0x7f0a0574;

  public static final int tv_service_fee_title = 0x7f0a0575;

  public static final int tv_skip = 0x7f0a0576;

  public static final int tv_status = 0x7f0a0577;

  public static final int tv_title = 0x7f0a0578;

  public static final int tv_total = 0x7f0a0579;

  public static final int tv_total_amount_description = 0x7f0a057a;

  public static final int tv_total_amount_title = 0x7f0a057b;

  /**
   * txtAdultFare (0x57c) opens the run of txt names followed by a capital letter. That run ends
   * with txtVoucherCode at 0x5d6, giving 91 fields.
   */
  public static final int txtAdultFare = 0x7f0a057c;

  public static final int txtBagPrice = 0x7f0a057d;

  public static final int txtBagValue = 0x7f0a057e;

  public static final int txtBody = 0x7f0a057f;

  public static final int txtBookingId = 0x7f0a0580;

  public static final int txtBookingIdd = 0x7f0a0581;

  public static final int txtChildFare = 0x7f0a0582;

  public static final int txtClassIconDi = 0x7f0a0583;

  public static final int txtCode = 0x7f0a0584;

  public static final int txtContactEmail = 0x7f0a0585;

  public static final int txtContactName = 0x7f0a0586;

  public static final int txtContactPhone = 0x7f0a0587;

  public static final int txtCreatedDate = 0x7f0a0588;

  public static final int txtDepDate = 0x7f0a0589;

  public static final int txtDepDayofweek = 0x7f0a058a;

  public static final int txtDepLunarDate = 0x7f0a058b;

  public static final int txtDepText = 0x7f0a058c;

  public static final int txtDepYear = 0x7f0a058d;

  public static final int txtDescription = 0x7f0a058e;

  public static final int txtDestination = 0x7f0a058f;

  public static final int txtDiChuyenBay = 0x7f0a0590;

  public static final int txtDiDiemDung = 0x7f0a0591;

  public static final int txtDiDuration = 0x7f0a0592;

  public static final int txtDiFrom = 0x7f0a0593;

  public static final int txtDiGiaEmBe = 0x7f0a0594;

  public static final int txtDiGiaNguoiLon = 0x7f0a0595;

  public static final int txtDiGiaTreem = 0x7f0a0596;

  public static final int txtDiHangBay = 0x7f0a0597;

  public static final int txtDiLoaiVe = 0x7f0a0598;

  public static final int txtDiNgayBay = 0x7f0a0599;

  public static final int txtDiNgayBayAmLich = 0x7f0a059a;

  public static final int txtDiThoiGianBay = 0x7f0a059b;

  public static final int txtDiThoiGianDen = 0x7f0a059c;

  public static final int txtDiTo = 0x7f0a059d;

  public static final int txtDiTongGia = 0x7f0a059e;

  /**
   * txtDiscount (0x59f) and txtdiscount (0x5f1) differ only in the case of one letter and are 82
   * values apart. As with the other case pairs, each spelling names its own value.
   */
  public static final int txtDiscount = 0x7f0a059f;

  public static final int txtDuration = 0x7f0a05a0;

  public static final int txtEmail = 0x7f0a05a1;

  public static final int txtExpiredTime = 0x7f0a05a2;

  public static final int txtFlightNumber = 0x7f0a05a3;

  public static final int txtFooter = 0x7f0a05a4;

  public static final int txtFromDi = 0x7f0a05a5;

  public static final int txtFromTimeDi = 0x7f0a05a6;

  public static final int txtFromTimeVe = 0x7f0a05a7;

  public static final int txtFromVe = 0x7f0a05a8;

  public static final int txtFullName = 0x7f0a05a9;

  public static final int txtGiaNguoiLon = 0x7f0a05aa;

  public static final int txtGiaTongCong = 0x7f0a05ab;

  public static final int txtGiaVe = 0x7f0a05ac;

  public static final int txtGioDen = 0x7f0a05ad;

  public static final int txtGioDi = 0x7f0a05ae;

  public static final int txtGrandTotalPrice = 0x7f0a05af;

  public static final int txtHangGhe = 0x7f0a05b0;

  public static final int txtHotline = 0x7f0a05b1;

  public static final int txtItemLuotve = 0x7f0a05b2;

  public static final int txtKm = 0x7f0a05b3;

  public static final int txtLoaiCho = 0x7f0a05b4;

  public static final int txtLogout = 0x7f0a05b5;

  public static final int txtLuotdiTitle = 0x7f0a05b6;

  public static final int txtName = 0x7f0a05b7;

  public static final int txtNgayDen = 0x7f0a05b8;

  public static final int txtNgayDi = 0x7f0a05b9;

  public static final int txtNgayVe = 0x7f0a05ba;

  public static final int txtOrigin = 0x7f0a05bb;

  public static final int txtPhone = 0x7f0a05bc;

  public static final int txtPnr = 0x7f0a05bd;

  public static final int txtPnrReturn = 0x7f0a05be;

  public static final int txtPoint = 0x7f0a05bf;

  public static final int txtRetCaret = 0x7f0a05c0;

  public static final int txtRetDate = 0x7f0a05c1;

  public static final int txtRetDayOfWeek = 0x7f0a05c2;

  public static final int txtRetLunarDate = 0x7f0a05c3;

  public static final int txtRetYear = 0x7f0a05c4;

  public static final int txtSeatFee = 0x7f0a05c5;

  public static final int txtShowCheap = 0x7f0a05c6;

  public static final int txtSoCho = 0x7f0a05c7;

  public static final int txtStatus = 0x7f0a05c8;

  /**
   * txtStudenFare (0x5c9) and txtStudentFare (0x5ca) are distinct adjacent fields. They differ at
   * the eleventh character, where 'F' (0x46) is less than 't' (0x74).
   */
  public static final int txtStudenFare = 0x7f0a05c9;

  public static final int txtStudentFare = 0x7f0a05ca;

  public static final int txtTenLoaiCho = 0x7f0a05cb;

  public static final int txtThoiGianDi = 0x7f0a05cc;

  public static final int txtTimeLimit = 0x7f0a05cd;

  public static final int txtTitle = 0x7f0a05ce;

  public static final int txtToDi = 0x7f0a05cf;

  public static final int txtToTimeDi = 0x7f0a05d0;

  public static final int txtToTimeVe = 0x7f0a05d1;

  public static final int txtToVe = 0x7f0a05d2;

  public static final int txtTotal = 0x7f0a05d3;

  public static final int txtTotalPax = 0x7f0a05d4;

  public static final int txtTotalTitle = 0x7f0a05d5;

  public static final int txtVoucherCode = 0x7f0a05d6;

  /**
   * txt_addon_select, at 0x5d7, starts the txt_ run directly after txtVoucherCode at 0x5d6,
   * because the underscore outranks every uppercase letter.
   */
  public static final int txt_addon_select = 0x7f0a05d7;

  public static final int txt_addon_select_detail = 0x7f0a05d8;

  public static final int txt_chat = 0x7f0a05d9;

  public static final int txt_check_pnr = 0x7f0a05da;

  public static final int txt_checkin_online = 0x7f0a05db;

  public static final int txt_customer_title = 0x7f0a05dc;

  public static final int txt_dropoff_select = 0x7f0a05dd;

  public static final int txt_general_rules = 0x7f0a05de;

  public static final int txt_max_price = 0x7f0a05df;

  public static final int txt_meta_flightNumber = 0x7f0a05e0;

  public static final int txt_meta_green = 0x7f0a05e1;

  public static final int txt_meta_red = 0x7f0a05e2;

  public static final int txt_meta_total_flight = 0x7f0a05e3;

  public static final int txt_meta_yellow = 0x7f0a05e4;

  public static final int txt_payment = 0x7f0a05e5;

  public static final int txt_phone_hotline = 0x7f0a05e6;

  public static final int txt_pick_up = 0x7f0a05e7;

  public static final int txt_privacy_policy = 0x7f0a05e8;

  public static final int txt_rating_app_detail = 0x7f0a05e9;

  public static final int txt_reward = 0x7f0a05ea;

  public static final int txt_seat_select = 0x7f0a05eb;

  public static final int txt_seat_select_detail = 0x7f0a05ec;

  public static final int txt_share_app = 0x7f0a05ed;

  public static final int txt_terms_andconditions = 0x7f0a05ee;

  public static final int txt_title = 0x7f0a05ef;

  /**
   * txtbagFee (0x5f0) and txtdiscount (0x5f1) come after txt_title (0x5ef), because lowercase
   * letters sort above the underscore. They are therefore the last txt names.
   */
  public static final int txtbagFee = 0x7f0a05f0;

  public static final int txtdiscount = 0x7f0a05f1;

  public static final int unchecked = 0x7f0a05f2;

  public static final int uniform = 0x7f0a05f3;

  public static final int unknown = 0x7f0a05f4;

  public static final int unlabeled = 0x7f0a05f5;

  public static final int up = 0x7f0a05f6;

  public static final int useLogo = 0x7f0a05f7;

  public static final int value = 0x7f0a05f8;

  public static final int vertical = 0x7f0a05f9;

  public static final int vertical_only = 0x7f0a05fa;

  public static final int view = 0x7f0a05fb;

  public static final int view1 = 0x7f0a05fc;

  public static final int view2 = 0x7f0a05fd;

  public static final int viewBookingInfo = 0x7f0a05fe;

  public static final int viewFlightDetail = 0x7f0a05ff;

  public static final int viewShowTotalDi = 0x7f0a0600;

  public static final int viewSnack = 0x7f0a0601;

  public static final int viewToolDi = 0x7f0a0602;

  public static final int viewToolVe = 0x7f0a0603;

  public static final int viewTotalDetail = 0x7f0a0604;

  public static final int viewTotalDi = 0x7f0a0605;

  public static final int viewTotalDiDetail = 0x7f0a0606;

  public static final int view_divider = 0x7f0a0607;

  public static final int view_offset_helper = 0x7f0a0608;

  public static final int view_pager = 0x7f0a0609;

  public static final int view_transition = 0x7f0a060a;

  public static final int view_tree_lifecycle_owner = 0x7f0a060b;

  public static final int view_tree_on_back_pressed_dispatcher_owner = 0x7f0a060c;

  public static final int view_tree_saved_state_registry_owner = 0x7f0a060d;

  public static final int view_tree_view_model_store_owner = 0x7f0a060e;

  /**
   * viewpager (0x60f) is six values after view_pager (0x609). The underscore name sorts first, and
   * the five viewTree and view_t names sit between them.
   */
  public static final int viewpager = 0x7f0a060f;

  public static final int viewpager_layout = 0x7f0a0610;

  public static final int visible = 0x7f0a0611;

  public static final int visible_removing_fragment_view_tag = 0x7f0a0612;

  public static final int voucherHelp = 0x7f0a0613;

  public static final int voucherLayout = 0x7f0a0614;

  public static final int waittingView = 0x7f0a0615;

  public static final int webView1 = 0x7f0a0616;

  /**
   * webView1 (0x616) precedes web_view (0x617) because 'V' (0x56) is less than '_' (0x5f). The two
   * are easy to confuse but are separate values.
   */
  public static final int web_view = 0x7f0a0617;

  /**
   * The weekday names are placed alphabetically, not by weekday: friday 0x237, monday 0x33c,
   * saturday 0x428, sunday 0x4bc, thursday 0x512, tuesday 0x549, wednesday 0x618.
   */
  public static final int wednesday = 0x7f0a0618;

  public static final int week = 0x7f0a0619;

  public static final int welcome_back_email_link_body = 0x7f0a061a;

  public static final int welcome_back_idp_button = 0x7f0a061b;

  public static final int welcome_back_idp_prompt = 0x7f0a061c;

  public static final int welcome_back_password_body = 0x7f0a061d;

  public static final int west = 0x7f0a061e;

  public static final int white = 0x7f0a061f;

  public static final int wide = 0x7f0a0620;

  public static final int widgetMapType = 0x7f0a0621;

  public static final int widget_chat = 0x7f0a0622;

  public static final int withText = 0x7f0a0623;

  public static final int with_icon = 0x7f0a0624;

  public static final int withinBounds = 0x7f0a0625;

  public static final int worm = 0x7f0a0626;

  public static final int wrap = 0x7f0a0627;

  public static final int wrap_content = 0x7f0a0628;

  public static final int wrap_content_constrained = 0x7f0a0629;

  public static final int wrap_reverse = 0x7f0a062a;

  /**
   * wv_store (0x62b) follows wrap_reverse (0x62a) because 'v' is greater than 'r'. Only x_left,
   * x_right and yahoo_signin_button come after it.
   */
  public static final int wv_store = 0x7f0a062b;

  /**
   * x_left (0x62c) and x_right (0x62d) are ordered by the letter after the underscore. They are
   * separate from left at 0x2d3 and right at 0x405.
   */
  public static final int x_left = 0x7f0a062c;

  public static final int x_right = 0x7f0a062d;

  /**
   * The final field, index 1582 (0x062e), decimal 2131363374. Index 0 through 1582 gives 1583
   * fields, and the largest value is still 16120273 below Integer.MAX_VALUE (2147483647), so no
   * value here wraps negative.
   */
  public static final int yahoo_signin_button = 0x7f0a062e;
}
