package com.calreno.lol2048;

public final class R {
    public static final class anim {
        public static final int flash=0x7f040000;
        public static final int imrotation=0x7f040001;
        public static final int imrotation360=0x7f040002;
        public static final int movelist=0x7f040003;
        public static final int namecom=0x7f040004;
        public static final int rotate_picture=0x7f040005;
        public static final int rotation=0x7f040006;
        public static final int rotation360=0x7f040007;
        public static final int scale=0x7f040008;
        public static final int slide_in_bottom_dialog=0x7f040009;
        public static final int slide_in_left=0x7f04000a;
        public static final int slide_in_leftvsro=0x7f04000b;
        public static final int slide_in_right=0x7f04000c;
        public static final int slide_in_rightvsro=0x7f04000d;
        public static final int slide_in_top_dialog=0x7f04000e;
        public static final int slide_out_bottom_dialog=0x7f04000f;
        public static final int slide_out_left=0x7f040010;
        public static final int slide_out_right=0x7f040011;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int bg_dialog=0x7f020000;
        public static final int bg_null=0x7f020001;
        public static final int button_bg_min=0x7f020002;
        public static final int button_correct_custom=0x7f020003;
        public static final int button_wrong_custom=0x7f020004;
        public static final int correct=0x7f020005;
        public static final int correct2=0x7f020006;
        public static final int exit=0x7f020007;
        public static final int fb=0x7f020008;
        public static final int ic_launcher=0x7f020009;
        public static final int icon=0x7f02000a;
        public static final int more=0x7f02000b;
        public static final int playgame=0x7f02000c;
        public static final int rate=0x7f02000d;
        public static final int speedy=0x7f02000e;
        public static final int wrong=0x7f02000f;
        public static final int wrong2=0x7f020010;
    }
    public static final class id {
        public static final int btn_false=0x7f090010;
        public static final int btn_home=0x7f090002;
        public static final int btn_no=0x7f09000a;
        public static final int btn_restart=0x7f090004;
        public static final int btn_share=0x7f090003;
        public static final int btn_true=0x7f09000f;
        public static final int btn_yes=0x7f090009;
        public static final int cB_sound=0x7f090006;
        public static final int img_facebook=0x7f09001f;
        public static final int img_goSpeedy=0x7f090017;
        public static final int img_goexit=0x7f09001e;
        public static final int img_goplay=0x7f09001b;
        public static final int img_gorate=0x7f090020;
        public static final int img_moreapp=0x7f090018;
        public static final int ll_admob=0x7f090015;
        public static final int ll_admob_dialog=0x7f090005;
        public static final int ll_admobmenu=0x7f090021;
        public static final int ll_btn=0x7f090008;
        public static final int ll_dia_exit=0x7f09000b;
        public static final int ll_menu_bot=0x7f09001d;
        public static final int ll_menu_mid=0x7f09001a;
        public static final int ll_menu_top=0x7f090016;
        public static final int relative=0x7f090007;
        public static final int rl_body=0x7f09000d;
        public static final int startAppBanner=0x7f090022;
        public static final int tutorialView=0x7f090014;
        public static final int tv_ans=0x7f090011;
        public static final int tv_best=0x7f090013;
        public static final int tv_highscore=0x7f090001;
        public static final int tv_ques=0x7f09000c;
        public static final int tv_score=0x7f090012;
        public static final int tv_yourscore=0x7f090000;
        public static final int v_time1=0x7f09000e;
        public static final int view1=0x7f090019;
        public static final int view2=0x7f09001c;
    }
    public static final class layout {
        public static final int completedialog=0x7f030000;
        public static final int dialog_exit=0x7f030001;
        public static final int game_layout=0x7f030002;
        public static final int main=0x7f030003;
        public static final int menu_layout=0x7f030004;
    }
    public static final class raw {
        public static final int background=0x7f060000;
        public static final int ex1=0x7f060001;
        public static final int ex2=0x7f060002;
        public static final int ex3=0x7f060003;
        public static final int ex4=0x7f060004;
        public static final int ex5=0x7f060005;
        public static final int falsesound=0x7f060006;
        public static final int gameover=0x7f060007;
        public static final int truesound=0x7f060008;
        public static final int victory=0x7f060009;
    }
    public static final class string {
        public static final int app_name=0x7f070000;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
        public static final int Animations=0x7f080007;
        public static final int Animations_Activity=0x7f080008;
        public static final int Animations_Dialog=0x7f080009;
        public static final int txt=0x7f080005;
        public static final int txt1=0x7f080003;
        public static final int txt2=0x7f080004;
        public static final int txt_best=0x7f080002;
        public static final int txt_cauhoi=0x7f080006;
    }
    public static final class xml {
        public static final int config=0x7f050000;
        public static final int cordova=0x7f050001;
        public static final int plugins=0x7f050002;
    }
}
