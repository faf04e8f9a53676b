package net.solvabex.matrixiptv;

public final class R {
  private R() {}

  public static final class anim {
    public static final int fadeinchannellist = 2130771996;

    public static final int fadeincurrentchannelepg = 2130771997;

    public static final int fadeinepglist = 2130771998;

    public static final int fadeinfromtop = 2130771999;

    public static final int fadeingroupconstarint = 2130772000;

    public static final int fadeoutchannellistview = 2130772001;

    public static final int fadeoutcurrentchannelepg = 2130772002;

    public static final int fadeoutepglistviewmenubtn = 2130772003;

    public static final int fadeoutgroupconstraint = 2130772004;

    public static final int logo_anim = 2130772010;

    public static final int logo_name_anim = 2130772011;

    private anim() {}
  }

  public static final class color {
    public static final int background = 2131034141;

    public static final int backgroundForList = 2131034142;

    public static final int backgroundForListLight = 2131034143;

    public static final int colorAccent = 2131034163;

    public static final int colorOfSettingsMenu = 2131034164;

    public static final int colorPrimary = 2131034165;

    public static final int colorPrimaryDark = 2131034166;

    public static final int epgBackgroundColor = 2131034209;

    public static final int grey = 2131034216;

    public static final int ic_launcher_background = 2131034219;

    public static final int just_black = 2131034220;

    public static final int just_white = 2131034221;

    public static final int listViewBackgroundCLR = 2131034222;

    public static final int listViewDividerCLR = 2131034223;

    public static final int radio_bnt_focus = 2131034889;

    public static final int tectColorListView = 2131034902;

    public static final int textCLRlistview = 2131034903;

    public static final int transparent = 2131034906;

    private color() {}
  }

  public static final class dimen {
    public static final int epgProgramPaddingDimension = 2131099792;

    public static final int epgTimePaddingDimension = 2131099793;

    public static final int epgTimePaddingDimensionEnd = 2131099794;

    public static final int fab_margin = 2131099797;

    private dimen() {}
  }

  public static final class drawable {
    public static final int app_logo_design = 2131165304;

    public static final int background_splash = 2131165307;

    public static final int background_splash_anim = 2131165308;

    public static final int backwithborder = 2131165309;

    public static final int btn_menu_update_selector = 2131165314;

    public static final int button_selector = 2131165319;

    public static final int highlightning = 2131165364;

    public static final int ic_chevron_left_black_48dp = 2131165372;

    public static final int ic_chevron_right_black_48dp = 2131165373;

    public static final int ic_cinema_design = 2131165374;

    public static final int ic_cinemma_web_design = 2131165375;

    public static final int ic_keyboard_arrow_left_black_48dp = 2131165378;

    public static final int ic_keyboard_arrow_right_black_48dp = 2131165379;

    public static final int ic_launcher_background = 2131165381;

    public static final int ic_launcher_foreground = 2131165382;

    public static final int ic_launcher_splash_background = 2131165383;

    public static final int ic_matrix_logo = 2131165387;

    public static final int ic_matrix_logo_rect = 2131165388;

    public static final int ic_menu_black_48dp = 2131165389;

    public static final int ic_menu_button = 2131165390;

    public static final int ic_settings_design = 2131165396;

    public static final int ic_tv_design = 2131165397;

    public static final int kino_rect_banner = 2131165399;

    public static final int logo = 2131165400;

    public static final int logo_name = 2131165401;

    public static final int logo_name_long = 2131165402;

    public static final int radio_btn_selector = 2131165475;

    public static final int selector = 2131165476;

    public static final int selector_round_angles = 2131165477;

    public static final int shadow = 2131165478;

    public static final int shadow_test = 2131165479;

    private drawable() {}
  }

  public static final class id {
    public static final int HWDecoder = 2131230725;

    public static final int HWDecoderForce = 2131230726;

    public static final int MainLayout = 2131230728;

    public static final int TitleOfMenu = 2131230737;

    public static final int btnToLeft = 2131230823;

    public static final int btnToMenuActivity = 2131230824;

    public static final int btnToRight = 2131230825;

    public static final int cB_AvcodecFast = 2131230827;

    public static final int cB_AvcodecHurryUp = 2131230828;

    public static final int cB_AvcodecSkipLoopFilter = 2131230829;

    public static final int cb_Qpel_chroma = 2131230835;

    public static final int cb_ac_vlc = 2131230836;

    public static final int cb_autodetect = 2131230837;

    public static final int cb_avcodec_corrupted = 2131230838;

    public static final int cb_avcodec_dr = 2131230839;

    public static final int cb_no_padding = 2131230840;

    public static final int cb_old_msmpeg4 = 2131230841;

    public static final int cb_ump4 = 2131230842;

    public static final int cb_xvid_interlaced = 2131230843;

    public static final int channelGenreTextView = 2131230852;

    public static final int channelIcon = 2131230853;

    public static final int channelSignTextView = 2131230854;

    public static final int channel_icon = 2131230855;

    public static final int channel_name = 2131230856;

    public static final int channel_number = 2131230857;

    public static final int checkBoxAutoStartOnBoot = 2131230858;

    public static final int check_update_availability_btn = 2131230859;

    public static final int constraintLayout = 2131230873;

    public static final int constraintLayout2 = 2131230874;

    public static final int currentChannelEpg = 2131230884;

    public static final int empryFavList = 2131230927;

    public static final int epgListView = 2131230933;

    public static final int epg_program = 2131230934;

    public static final int epg_time = 2131230935;

    public static final int etBufferTime = 2131230937;

    public static final int exo_video_surface = 2131230962;

    public static final int favIcon = 2131230967;

    public static final int firstApp = 2131230972;

    public static final int fragment = 2131230985;

    public static final int frameLayout = 2131230987;

    public static final int fullscreen_container = 2131230989;

    public static final int gestureOverLayView = 2131230991;

    public static final int hlsCheckBox = 2131231003;

    public static final int hwDecodeVlcOptions = 2131231008;

    public static final int imageLogo = 2131231015;

    public static final int imageLogoName = 2131231016;

    public static final int lvMain = 2131231037;

    public static final int menuBtn = 2131231065;

    public static final int menuConstrLayout = 2131231066;

    public static final int naviBtns = 2131231101;

    public static final int naviBtnsContraint = 2131231102;

    public static final int otherVlcOptions = 2131231139;

    public static final int parentConstraint = 2131231146;

    public static final int playerSelection = 2131231156;

    public static final int rbExo = 2131231165;

    public static final int rbFullSensor = 2131231166;

    public static final int rbGravity = 2131231167;

    public static final int rbLandscape = 2131231168;

    public static final int rbMatrixIptv = 2131231169;

    public static final int rbMatrixKino = 2131231170;

    public static final int rbPortrait = 2131231171;

    public static final int rbVlc = 2131231172;

    public static final int rgScreenOrientation = 2131231179;

    public static final int sB_AvcodecSkipFrame = 2131231186;

    public static final int sB_AvcodecSkipIdct = 2131231187;

    public static final int sBavcodecErrorResilience = 2131231188;

    public static final int spinner_AvcodecThreads = 2131231230;

    public static final int splashCheckBox = 2131231231;

    public static final int subtitles_surface_stub = 2131231253;

    public static final int superLayout = 2131231254;

    public static final int surface_stub = 2131231256;

    public static final int textView2 = 2131231281;

    public static final int textView3 = 2131231282;

    public static final int textView4 = 2131231283;

    public static final int textView6 = 2131231284;

    public static final int textView7 = 2131231285;

    public static final int textView8 = 2131231286;

    public static final int textViewChannelNumber = 2131231287;

    public static final int textViewSettings = 2131231288;

    public static final int texture_stub = 2131231298;

    public static final int timeToHideMS = 2131231302;

    public static final int timeToHideTv = 2131231303;

    public static final int tvBufferSize = 2131231322;

    public static final int tvScreenOrientation = 2131231323;

    public static final int tvUnicastHost = 2131231324;

    public static final int uniCheckBox = 2131231326;

    public static final int versionName = 2131231331;

    public static final int versionNumber = 2131231332;

    public static final int video_surface_frame = 2131231335;

    public static final int web_view = 2131231344;

    private id() {}
  }

  public static final class layout {
    public static final int activity_cinema = 2131427356;

    public static final int activity_connection = 2131427357;

    public static final int activity_main = 2131427358;

    public static final int activity_menu = 2131427359;

    public static final int activity_splash = 2131427360;

    public static final int channel_item = 2131427361;

    public static final int channel_list = 2131427362;

    public static final int channel_list_empty = 2131427363;

    public static final int epg_list = 2131427380;

    public static final int fragment_menu_icons = 2131427387;

    public static final int surface_view = 2131427461;

    public static final int texture_view = 2131427462;

    private layout() {}
  }

  public static final class mipmap {
    public static final int ic_launcher = 2131558400;

    public static final int ic_launcher_foreground = 2131558401;

    public static final int ic_launcher_round = 2131558402;

    public static final int ic_launcher_splash_background = 2131558403;

    private mipmap() {}
  }

  public static final class raw {
    public static final int gesture = 2131689472;

    private raw() {}
  }

  public static final class string {
    public static final int AvcodecFast = 2131755008;

    public static final int AvcodecSkipLoopFilter = 2131755009;

    public static final int EmptyFavouryteList = 2131755010;

    public static final int HWEnhacement = 2131755011;

    public static final int TitleOfMenu = 2131755012;

    public static final int alertForUpdate = 2131755040;

    public static final int app_name = 2131755042;

    public static final int avcodec_hurry_up = 2131755044;

    public static final int btnTVdiscription = 2131755051;

    public static final int cb_Qpel_chroma = 2131755060;

    public static final int cb_ac_vlc = 2131755061;

    public static final int cb_autodetect = 2131755062;

    public static final int cb_avcodec_dr = 2131755063;

    public static final int cb_no_padding = 2131755064;

    public static final int cb_old_msmpeg4 = 2131755065;

    public static final int cb_ump4 = 2131755066;

    public static final int cb_xvid_interlaced = 2131755067;

    public static final int cd_avcodec_corrupted = 2131755068;

    public static final int channelNumber = 2131755069;

    public static final int checkBoxAutoStartOnBoot = 2131755073;

    public static final int check_update_availability = 2131755074;

    public static final int choosePlayer = 2131755075;

    public static final int cinema = 2131755076;

    public static final int cinemaDiscription = 2131755077;

    public static final int contentDiscriptionMenuBtn = 2131755079;

    public static final int doublebuttonexit = 2131755080;

    public static final int empty_fav = 2131755081;

    public static final int etBufferSize = 2131755084;

    public static final int exitAPP = 2131755085;

    public static final int exoToPlay = 2131755086;

    public static final int firstAppStart = 2131755130;

    public static final int hasNoConnection = 2131755131;

    public static final int hdChannelsSign = 2131755132;

    public static final int hello_blank_fragment = 2131755133;

    public static final int hlsCheckBoxSign = 2131755135;

    public static final int hwdecoder = 2131755136;

    public static final int hwdecoder_force = 2131755137;

    public static final int hwenhacementANY = 2131755138;

    public static final int iptv = 2131755140;

    public static final int kino_name = 2131755142;

    public static final int matrixKino = 2131755181;

    public static final int naviBtnsDiscriptions = 2131755244;

    public static final int none = 2131755245;

    public static final int onBackPressed = 2131755246;

    public static final int rbFuulSensor = 2131755252;

    public static final int rbLandscape = 2131755253;

    public static final int rbPortrait = 2131755254;

    public static final int sB_AvcodecSkipFrame = 2131755255;

    public static final int sB_AvcodecSkipIdct = 2131755256;

    public static final int sign_avcodec_error_resilience = 2131755263;

    public static final int splashCheckBox = 2131755264;

    public static final int textView8_error = 2131755266;

    public static final int thread_spinneg_menu_sign = 2131755267;

    public static final int threads_amount = 2131755268;

    public static final int timeToHideInterface = 2131755269;

    public static final int time_to_hide_ms = 2131755270;

    public static final int title_activity_menu = 2131755271;

    public static final int tryAgain = 2131755272;

    public static final int tvBufferSize = 2131755273;

    public static final int tvScreenOrientation = 2131755274;

    public static final int udpxy = 2131755275;

    public static final int uniCheckBoxSign = 2131755276;

    public static final int vaapi = 2131755277;

    public static final int vaapi_drm = 2131755278;

    public static final int vdpau_avcodec = 2131755279;

    public static final int videoAccleCheckBox = 2131755280;

    public static final int vlcToPlay = 2131755281;

    public static final int warningNetworkProvider = 2131755282;

    private string() {}
  }

  public static final class style {
    public static final int AppTheme = 2131820555;

    public static final int SplashTheme = 2131820956;

    private style() {}
  }

  public static final class xml {
    public static final int provider_paths = 2131951616;

    private xml() {}
  }
}
