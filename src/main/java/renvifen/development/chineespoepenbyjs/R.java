package renvifen.development.chineespoepenbyjs;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static final int colorAccent = 2131034155;
    public static final int colorBackgroundBet = 2131034156;
    public static final int colorBackgroundStrike = 2131034157;
    public static final int colorDivider = 2131034158;
    public static final int colorIconDelete = 2131034159;
    public static final int colorIcons = 2131034160;
    public static final int colorMenuBet = 2131034161;
    public static final int colorMenuStrike = 2131034162;
    public static final int colorPrimary = 2131034163;
    public static final int colorPrimaryDark = 2131034164;
    public static final int colorPrimaryLight = 2131034165;
    public static final int colorPrimaryText = 2131034166;
    public static final int colorSecondaryText = 2131034167;
    public static final int colorStrikeOk = 2131034168;
  }

  public static final class drawable {
    private drawable() {}

    public static final int chineespoepen_logo_background = 2131165287;
    public static final int ic_add_user = 2131165294;
    public static final int ic_dealer = 2131165297;
    public static final int ic_delete_user = 2131165298;
    public static final int ic_drag_user = 2131165299;
    public static final int ic_home = 2131165301;
    public static final int ic_launcher_background = 2131165304;
    public static final int ic_launcher_foreground = 2131165305;
    public static final int ic_next = 2131165312;
    public static final int ic_scores = 2131165313;
    public static final int ic_spinner_down = 2131165314;
    public static final int spinner_drop_down_arrow = 2131165338;
  }

  public static final class id {
    private id() {}

    public static final int add = 2131230783;
    public static final int btnNewGame = 2131230793;
    public static final int btnSettings = 2131230794;
    public static final int divider = 2131230831;
    public static final int divider2 = 2131230832;
    public static final int divider3 = 2131230833;
    public static final int divider4 = 2131230834;
    public static final int divider5 = 2131230835;
    public static final int divider6 = 2131230836;
    public static final int dvAddUser = 2131230838;
    public static final int dvItemRowBet = 2131230839;
    public static final int dvItemRowStrike = 2131230840;
    public static final int dvSelectDealer = 2131230841;
    public static final int etName = 2131230847;
    public static final int go_to_bet = 2131230862;
    public static final int go_to_round = 2131230863;
    public static final int go_to_strike = 2131230864;
    public static final int ivDealerIconBet = 2131230879;
    public static final int ivDealerStrike = 2131230880;
    public static final int ivDelete = 2131230881;
    public static final int ivDrag = 2131230882;
    public static final int ivSelectDealer = 2131230883;
    public static final int llContent = 2131230891;
    public static final int llDealerBetRow = 2131230892;
    public static final int llTopBet = 2131230893;
    public static final int llTopStrike = 2131230894;
    public static final int llTotaalBet = 2131230895;
    public static final int llTotaalStrike = 2131230896;
    public static final int navigation_home = 2131230930;
    public static final int navigation_scores = 2131230931;
    public static final int rvDealerUsers = 2131230958;
    public static final int rvListUserBets = 2131230959;
    public static final int rvListUserStrikes = 2131230960;
    public static final int rvListUsersPodium = 2131230961;
    public static final int rvUsers = 2131230962;
    public static final int select_dealer = 2131230982;
    public static final int spDealerListBet = 2131230996;
    public static final int spListBet = 2131230997;
    public static final int spListStrike = 2131230998;
    public static final int spScoring = 2131230999;
    public static final int textView = 2131231030;
    public static final int textView10 = 2131231031;
    public static final int textView2 = 2131231032;
    public static final int textView3 = 2131231033;
    public static final int textView5 = 2131231034;
    public static final int textView7 = 2131231035;
    public static final int textView9 = 2131231036;
    public static final int tvBetBet = 2131231054;
    public static final int tvBetError = 2131231055;
    public static final int tvBetListStrike = 2131231056;
    public static final int tvBetStrike = 2131231057;
    public static final int tvBetWarn = 2131231058;
    public static final int tvCorrecteGok = 2131231059;
    public static final int tvDealerName = 2131231060;
    public static final int tvEmptyTotal = 2131231061;
    public static final int tvEmptyTotalStrike = 2131231062;
    public static final int tvHome = 2131231063;
    public static final int tvHomeWarn = 2131231064;
    public static final int tvPerFouteSlagTeveel = 2131231065;
    public static final int tvPerFouteSlagTeweinig = 2131231066;
    public static final int tvPerJuisteSlag = 2131231067;
    public static final int tvPlayerBet = 2131231068;
    public static final int tvPlayerStrike = 2131231069;
    public static final int tvPodiumNaam = 2131231070;
    public static final int tvPodiumPlaats = 2131231071;
    public static final int tvPodiumPunten = 2131231072;
    public static final int tvPointsBet = 2131231073;
    public static final int tvPointsDealerListBet = 2131231074;
    public static final int tvPointsListBet = 2131231075;
    public static final int tvPointsListStrike = 2131231076;
    public static final int tvPointsStrike = 2131231077;
    public static final int tvStrikeBet = 2131231078;
    public static final int tvStrikeDealerListBet = 2131231079;
    public static final int tvStrikeError = 2131231080;
    public static final int tvStrikeListBet = 2131231081;
    public static final int tvStrikeStrike = 2131231082;
    public static final int tvStrikeWarn = 2131231083;
    public static final int tvTitle = 2131231084;
    public static final int tvTotaalBet = 2131231085;
    public static final int tvTotaalBetStrike = 2131231086;
    public static final int tvTotaalLabelBet = 2131231087;
    public static final int tvTotaalLabelStrike = 2131231088;
    public static final int tvTotaalStrikeStrike = 2131231089;
    public static final int tvUserNameDealerListBet = 2131231090;
    public static final int tvUserNameListBet = 2131231091;
    public static final int tvUserNameListStrike = 2131231092;
    public static final int tvUsername = 2131231093;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_add_users = 2131427356;
    public static final int activity_main = 2131427357;
    public static final int activity_podium = 2131427358;
    public static final int activity_score_table = 2131427359;
    public static final int activity_select_dealer = 2131427360;
    public static final int activity_set_bet = 2131427361;
    public static final int activity_set_strike = 2131427362;
    public static final int activity_settings = 2131427363;
    public static final int list_add_user = 2131427380;
    public static final int list_select_dealer = 2131427381;
    public static final int list_user_bets = 2131427382;
    public static final int list_user_podium = 2131427383;
    public static final int list_user_strikes = 2131427384;
    public static final int prompt_add_user = 2131427428;
    public static final int prompt_error_bet = 2131427429;
    public static final int prompt_error_strike = 2131427430;
    public static final int prompt_home = 2131427431;
    public static final int spinner_item = 2131427435;
    public static final int spinner_item_down = 2131427436;
  }

  public static final class menu {
    private menu() {}

    public static final int menu_add_users = 2131492864;
    public static final int menu_gok = 2131492865;
    public static final int menu_podium = 2131492866;
    public static final int menu_score_table = 2131492867;
    public static final int menu_select_dealer = 2131492868;
    public static final int menu_settings = 2131492869;
    public static final int menu_slag = 2131492870;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int chineespoepen_logo = 2131558400;
    public static final int chineespoepen_logo_foreground = 2131558401;
    public static final int chineespoepen_logo_round = 2131558402;
    public static final int ic_launcher = 2131558403;
    public static final int ic_launcher_round = 2131558404;
  }

  public static final class string {
    private string() {}

    public static final int add_user = 2131689499;
    public static final int add_users = 2131689500;
    public static final int app_name = 2131689501;
    public static final int bet = 2131689503;
    public static final int card = 2131689505;
    public static final int cards = 2131689506;
    public static final int correcte_gok = 2131689512;
    public static final int dealer_icon = 2131689513;
    public static final int delete_user = 2131689514;
    public static final int drag_user = 2131689515;
    public static final int error_bet = 2131689516;
    public static final int error_strike = 2131689518;
    public static final int home = 2131689523;
    public static final int home_button = 2131689524;
    public static final int max_users = 2131689526;
    public static final int model = 2131689527;
    public static final int new_game = 2131689562;
    public static final int no_dealer = 2131689563;
    public static final int no_users = 2131689564;
    public static final int per_foute_slag = 2131689570;
    public static final int per_juiste_slag = 2131689571;
    public static final int place_bet = 2131689572;
    public static final int player = 2131689573;
    public static final int please_enter_name = 2131689574;
    public static final int podium = 2131689575;
    public static final int points = 2131689576;
    public static final int put_strike = 2131689577;
    public static final int score_table = 2131689578;
    public static final int scoring_table = 2131689579;
    public static final int select_dealer = 2131689581;
    public static final int settings = 2131689582;
    public static final int strike = 2131689584;
    public static final int te_weinig_slagen = 2131689585;
    public static final int teveel_slagen = 2131689586;
    public static final int text_english = 2131689587;
    public static final int text_nederlands = 2131689588;
    public static final int textview = 2131689589;
    public static final int to_bet = 2131689590;
    public static final int to_round = 2131689591;
    public static final int to_strike = 2131689592;
    public static final int total = 2131689593;
    public static final int warning = 2131689594;
  }

  public static final class style {
    private style() {}

    public static final int AppTheme = 2131755015;
  }
}
