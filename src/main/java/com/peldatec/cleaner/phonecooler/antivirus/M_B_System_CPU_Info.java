/*
 * Shows a screen of CPU details read from /proc/cpuinfo, plus a core count taken from the per-core
 * entries under /sys/devices/system/cpu, with an ad banner on top. onCreate binds the views and
 * sets their fonts, then calls get_CPU_Info. That call fills the str_ fields as a side effect, so
 * it must run before the display block, which shows each null field as the not_available string.
 * The core count comes from listing cpuN directories through CpuFilter, falling back to 1 on any
 * exception. Tapping a row opens DS_Share_Copy with that row's caption and its shown value.
 */
package com.peldatec.cleaner.phonecooler.antivirus;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldatec.cleaner.phonecooler.antivirus.data.Constant_Data;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.IOException;
import java.util.regex.Pattern;

/**
 * Keeps every view and parsed value in instance fields, so they live only as long as this activity
 * instance, and onCreate reads the system files again each time the activity is created.
 */
public class M_B_System_CPU_Info extends Activity {

    private ImageButton imgbtnback;
    private TextView txtinfoname;
    /**
     * Caption views; the text each one shows is what a tap on its row sends as the label.
     */
    private TextView lblProcessor,lblBogoMIPS,lblCPU_Cores,lblFeature,lblCPU_Implementer,lblCPU_Architecture,lblCPU_Variant,lblCPU_Part,lblCPU_Revision,lblCPU_Hardware,lblRevision,lblSerial;
    /**
     * Value views; each holds either the parsed text or the not_available string, and that shown
     * text is exactly what a tap sends as the data.
     */
    private TextView txtProcessor,txtBogoMIPS,txtCPU_Cores,txtFeature,txtCPU_Implementer,txtCPU_Architecture,txtCPU_Variant,txtCPU_Part,txtCPU_Revision,txtCPU_Hardware,txtRevision,txtSerial;
    /**
     * Row containers that act as the click targets; each is paired with one caption view and one
     * value view of the same suffix.
     */
    private LinearLayout llProcessor,llBogoMIPS,llCPU_Cores,llFeature,llCPU_Implementer,llCPU_Architecture,llCPU_Variant,llCPU_Part,llCPU_Revision,llCPU_Hardware,llRevision,llSerial;
    /**
     * Values parsed from /proc/cpuinfo; each stays null when no line matched its key, and
     * otherwise holds everything after the first colon of the last matching line, including the
     * leading space.
     */
    private String str_processor,str_BogoMIPS,str_Feature,str_CPU_Implementer,str_CPU_Architecture,str_CPU_Variant,str_CPU_Part,str_CPU_Revision,str_CPU_Hardware,str_Revision,str_Serial,str_CPU_Cores;

    /**
     * Number of cpuN entries found, or 1 when listing the directory threw.
     */
    private int cores;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, otherwise the lookups return null
        // and the later setText and setTypeface calls throw.
        setContentView(R.layout.m_b_system_cpu_info);
        // Loads the banner with a default request built with no extra options.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        imgbtnback = (ImageButton) findViewById(R.id.imgbtnback);
        txtinfoname = (TextView) findViewById(R.id.txtinfoname);
        // The title is set from a string resource, so the same header layout can be reused with a
        // different caption.
        txtinfoname.setText(getString(R.string.CPU_Details));
        // The back button goes through onBackPressed, so it takes the same path as the system back
        // key, super followed by finish.
        imgbtnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {onBackPressed();
            }
        });

        // Row lookups; every id must exist in the layout, because each row gets a click listener
        // further down.
        llProcessor  = (LinearLayout)findViewById(R.id.llProcessor);
        llBogoMIPS  = (LinearLayout)findViewById(R.id.llBogoMIPS);
        llCPU_Cores  = (LinearLayout)findViewById(R.id.llCPU_Cores);
        llFeature  = (LinearLayout)findViewById(R.id.llFeature);
        llCPU_Implementer  = (LinearLayout)findViewById(R.id.llCPU_Implementer);
        llCPU_Architecture  = (LinearLayout)findViewById(R.id.llCPU_Architecture);
        llCPU_Variant  = (LinearLayout)findViewById(R.id.llCPU_Variant);
        llCPU_Part  = (LinearLayout)findViewById(R.id.llCPU_Part);
        llCPU_Revision  = (LinearLayout)findViewById(R.id.llCPU_Revision);
        llCPU_Hardware  = (LinearLayout)findViewById(R.id.llCPU_Hardware);
        llRevision  = (LinearLayout)findViewById(R.id.llRevision);
        llSerial  = (LinearLayout)findViewById(R.id.llSerial);

        lblProcessor = (TextView)findViewById(R.id.lblProcessor);
        lblBogoMIPS = (TextView)findViewById(R.id.lblBogoMIPS);
        lblCPU_Cores = (TextView)findViewById(R.id.lblCPU_Cores);
        lblFeature = (TextView)findViewById(R.id.lblFeature);
        lblCPU_Implementer = (TextView)findViewById(R.id.lblCPU_Implementer);
        lblCPU_Architecture = (TextView)findViewById(R.id.lblCPU_Architecture);
        lblCPU_Variant = (TextView)findViewById(R.id.lblCPU_Variant);
        lblCPU_Part = (TextView)findViewById(R.id.lblCPU_Part);
        lblCPU_Revision = (TextView)findViewById(R.id.lblCPU_Revision);
        lblCPU_Hardware = (TextView)findViewById(R.id.lblCPU_Hardware);
        lblRevision = (TextView)findViewById(R.id.lblRevision);
        lblSerial = (TextView)findViewById(R.id.lblSerial);


        // Captions use the COPRGTB face and values use COPRGTL; each call asks
        // Constant_Data.font_style for the typeface by its constant.
        lblProcessor.setTypeface(Constant_Data.font_style(this,Constant_Data.font_COPRGTB));
        lblBogoMIPS.setTypeface(Constant_Data.font_style(this,Constant_Data.font_COPRGTB));
        lblCPU_Cores.setTypeface(Constant_Data.font_style(this,Constant_Data.font_COPRGTB));
        lblFeature.setTypeface(Constant_Data.font_style(this,Constant_Data.font_COPRGTB));
        lblCPU_Implementer.setTypeface(Constant_Data.font_style(this,Constant_Data.font_COPRGTB));
        lblCPU_Architecture.setTypeface(Constant_Data.font_style(this,Constant_Data.font_COPRGTB));
        lblCPU_Variant.setTypeface(Constant_Data.font_style(this,Constant_Data.font_COPRGTB));
        lblCPU_Part.setTypeface(Constant_Data.font_style(this,Constant_Data.font_COPRGTB));
        lblCPU_Revision.setTypeface(Constant_Data.font_style(this,Constant_Data.font_COPRGTB));
        lblCPU_Hardware.setTypeface(Constant_Data.font_style(this,Constant_Data.font_COPRGTB));
        lblRevision.setTypeface(Constant_Data.font_style(this,Constant_Data.font_COPRGTB));
        lblSerial.setTypeface(Constant_Data.font_style(this,Constant_Data.font_COPRGTB));

        txtinfoname.setTypeface(Constant_Data.font_style(this,Constant_Data.font_COPRGTB));


        txtProcessor= (TextView)findViewById(R.id.txtProcessor);
        txtBogoMIPS= (TextView)findViewById(R.id.txtBogoMIPS);
        txtCPU_Cores= (TextView)findViewById(R.id.txtCPU_Cores);
        txtFeature= (TextView)findViewById(R.id.txtFeature);
        txtCPU_Implementer= (TextView)findViewById(R.id.txtCPU_Implementer);
        txtCPU_Architecture= (TextView)findViewById(R.id.txtCPU_Architecture);
        txtCPU_Variant= (TextView)findViewById(R.id.txtCPU_Variant);
        txtCPU_Part= (TextView)findViewById(R.id.txtCPU_Part);
        txtCPU_Revision= (TextView)findViewById(R.id.txtCPU_Revision);
        txtCPU_Hardware= (TextView)findViewById(R.id.txtCPU_Hardware);
        txtRevision= (TextView)findViewById(R.id.txtRevision);
        txtSerial= (TextView)findViewById(R.id.txtSerial);

        txtProcessor.setTypeface(Constant_Data.font_style(this,Constant_Data.font_COPRGTL));
        txtBogoMIPS.setTypeface(Constant_Data.font_style(this,Constant_Data.font_COPRGTL));
        txtCPU_Cores.setTypeface(Constant_Data.font_style(this,Constant_Data.font_COPRGTL));
        txtFeature.setTypeface(Constant_Data.font_style(this,Constant_Data.font_COPRGTL));
        txtCPU_Implementer.setTypeface(Constant_Data.font_style(this,Constant_Data.font_COPRGTL));
        txtCPU_Architecture.setTypeface(Constant_Data.font_style(this,Constant_Data.font_COPRGTL));
        txtCPU_Variant.setTypeface(Constant_Data.font_style(this,Constant_Data.font_COPRGTL));
        txtCPU_Part.setTypeface(Constant_Data.font_style(this,Constant_Data.font_COPRGTL));
        txtCPU_Revision.setTypeface(Constant_Data.font_style(this,Constant_Data.font_COPRGTL));
        txtCPU_Hardware.setTypeface(Constant_Data.font_style(this,Constant_Data.font_COPRGTL));
        txtRevision.setTypeface(Constant_Data.font_style(this,Constant_Data.font_COPRGTL));
        txtSerial.setTypeface(Constant_Data.font_style(this,Constant_Data.font_COPRGTL));

        txtProcessor.setTypeface(Constant_Data.font_style(this,Constant_Data.font_COPRGTL));

        // Must run before the display block below, since that block only reads the fields this
        // call fills.
        get_CPU_Info();

        // listFiles returns null when the directory cannot be read, and files.length then throws a
        // NullPointerException, which the catch below handles like any other failure.
        try {
            // Get directory containing CPU info
            File dir = new File("/sys/devices/system/cpu/");
            // Filter to only list the devices we care about
            File[] files = dir.listFiles(new CpuFilter());
            // Number of cores (virtual CPU devices)
            cores =files.length;
            // On a device exposing cpu0 through cpu7, the filter keeps those eight entries, so
            // cores is 8; other entries in the directory are not counted.
            Log.e("cores", ""+cores);
        } catch(Exception e) {

            Log.e("cores Exception", e.toString());
            // Only an exception reaches this fallback; a readable directory with no matching
            // entries still leaves cores at 0.
            cores =1;
        }

        // The leading space matches the parsed values, which keep the space that follows the colon
        // in /proc/cpuinfo.
        txtCPU_Cores.setText(" "+cores);

        // Each of these blocks shows either the parsed value or the not_available string, so no
        // value view is left with its layout default.
        if (str_processor!=null)
        {
            txtProcessor.setText(str_processor);
        }
        else
        {
            txtProcessor.setText(getString(R.string.not_available));
        }

        if (str_BogoMIPS!=null)
        {
            txtBogoMIPS.setText(str_BogoMIPS);
        }
        else
        {
            txtBogoMIPS.setText(getString(R.string.not_available));
        }

        if (str_Feature!=null)
        {
            txtFeature.setText(str_Feature);
        }
        else
        {
            txtFeature.setText(getString(R.string.not_available));
        }

        if (str_CPU_Implementer!=null)
        {
            txtCPU_Implementer.setText(str_CPU_Implementer);
        }
        else
        {
            txtCPU_Implementer.setText(getString(R.string.not_available));
        }

        if (str_CPU_Architecture!=null)
        {
            txtCPU_Architecture.setText(str_CPU_Architecture);
        }
        else
        {
            txtCPU_Architecture.setText(getString(R.string.not_available));
        }


        if (str_CPU_Variant!=null)
        {
            txtCPU_Variant.setText(str_CPU_Variant);
        }
        else
        {
            txtCPU_Variant.setText(getString(R.string.not_available));
        }

        if (str_CPU_Part!=null)
        {
            txtCPU_Part.setText(str_CPU_Part);
        }
        else
        {
            txtCPU_Part.setText(getString(R.string.not_available));
        }

        if (str_CPU_Revision!=null)
        {
            txtCPU_Revision.setText(str_CPU_Revision);
        }
        else
        {
            txtCPU_Revision.setText(getString(R.string.not_available));
        }

        if (str_CPU_Hardware!=null)
        {
            txtCPU_Hardware.setText(str_CPU_Hardware);
        }
        else
        {
            txtCPU_Hardware.setText(getString(R.string.not_available));
        }

        if (str_Revision!=null)
        {
            txtRevision.setText(str_Revision);
        }
        else
        {
            txtRevision.setText(getString(R.string.not_available));
        }


        if (str_Serial!=null)
        {
            txtSerial.setText(str_Serial);
        }
        else
        {
            txtSerial.setText(getString(R.string.not_available));
        }



        // Reads the text currently shown, so when the parse found nothing the not_available string
        // is what gets passed on; an empty string is used only when the text is null.
        llProcessor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str_data = txtProcessor.getText().toString();
                String str_lbl = lblProcessor.getText().toString();

                if (str_data==null)
                {
                    str_data = "";
                }
                // Passes the value and caption in one Bundle under the keys str_data and str_lbl;
                // changing either key here means changing it in every listener below as well.
                Intent intent = new Intent(M_B_System_CPU_Info.this, DS_Share_Copy.class);
                Bundle bundle = new Bundle();
                bundle.putString("str_data", str_data);
                bundle.putString("str_lbl", str_lbl);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });


        llBogoMIPS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str_data = txtBogoMIPS.getText().toString();
                String str_lbl = lblBogoMIPS.getText().toString();

                if (str_data==null)
                {
                    str_data = "";
                }
                Intent intent = new Intent(M_B_System_CPU_Info.this, DS_Share_Copy.class);
                Bundle bundle = new Bundle();
                bundle.putString("str_data", str_data);
                bundle.putString("str_lbl", str_lbl);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });


        // The core row sends the text set above, a space followed by the count, for example " 8".
        llCPU_Cores.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str_data = txtCPU_Cores.getText().toString();
                String str_lbl = lblCPU_Cores.getText().toString();

                if (str_data==null)
                {
                    str_data = "";
                }
                Intent intent = new Intent(M_B_System_CPU_Info.this, DS_Share_Copy.class);
                Bundle bundle = new Bundle();
                bundle.putString("str_data", str_data);
                bundle.putString("str_lbl", str_lbl);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });


        llFeature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str_data = txtFeature.getText().toString();
                String str_lbl = lblFeature.getText().toString();

                if (str_data==null)
                {
                    str_data = "";
                }
                Intent intent = new Intent(M_B_System_CPU_Info.this, DS_Share_Copy.class);
                Bundle bundle = new Bundle();
                bundle.putString("str_data", str_data);
                bundle.putString("str_lbl", str_lbl);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });


        // Serial gets its listener before Implementer, but the registration order does not matter,
        // since each listener is bound to its own row.
        llSerial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str_data = txtSerial.getText().toString();
                String str_lbl = lblSerial.getText().toString();

                if (str_data==null)
                {
                    str_data = "";
                }
                Intent intent = new Intent(M_B_System_CPU_Info.this, DS_Share_Copy.class);
                Bundle bundle = new Bundle();
                bundle.putString("str_data", str_data);
                bundle.putString("str_lbl", str_lbl);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });



        // Same pattern as the rows above, applied to the implementer value.
        llCPU_Implementer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str_data = txtCPU_Implementer.getText().toString();
                String str_lbl = lblCPU_Implementer.getText().toString();

                if (str_data==null)
                {
                    str_data = "";
                }
                Intent intent = new Intent(M_B_System_CPU_Info.this, DS_Share_Copy.class);
                Bundle bundle = new Bundle();
                bundle.putString("str_data", str_data);
                bundle.putString("str_lbl", str_lbl);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });


        llCPU_Architecture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str_data = txtCPU_Architecture.getText().toString();
                String str_lbl = lblCPU_Architecture.getText().toString();

                if (str_data==null)
                {
                    str_data = "";
                }
                Intent intent = new Intent(M_B_System_CPU_Info.this, DS_Share_Copy.class);
                Bundle bundle = new Bundle();
                bundle.putString("str_data", str_data);
                bundle.putString("str_lbl", str_lbl);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });



        llCPU_Variant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str_data = txtCPU_Variant.getText().toString();
                String str_lbl = lblCPU_Variant.getText().toString();

                if (str_data==null)
                {
                    str_data = "";
                }
                Intent intent = new Intent(M_B_System_CPU_Info.this, DS_Share_Copy.class);
                Bundle bundle = new Bundle();
                bundle.putString("str_data", str_data);
                bundle.putString("str_lbl", str_lbl);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });




        // Same pattern, applied to the part value.
        llCPU_Part.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str_data = txtCPU_Part.getText().toString();
                String str_lbl = lblCPU_Part.getText().toString();

                if (str_data==null)
                {
                    str_data = "";
                }
                Intent intent = new Intent(M_B_System_CPU_Info.this, DS_Share_Copy.class);
                Bundle bundle = new Bundle();
                bundle.putString("str_data", str_data);
                bundle.putString("str_lbl", str_lbl);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });


        llCPU_Revision.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str_data = txtCPU_Revision.getText().toString();
                String str_lbl = lblCPU_Revision.getText().toString();

                if (str_data==null)
                {
                    str_data = "";
                }
                Intent intent = new Intent(M_B_System_CPU_Info.this, DS_Share_Copy.class);
                Bundle bundle = new Bundle();
                bundle.putString("str_data", str_data);
                bundle.putString("str_lbl", str_lbl);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });



        llCPU_Hardware.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str_data = txtCPU_Hardware.getText().toString();
                String str_lbl = lblCPU_Hardware.getText().toString();

                if (str_data==null)
                {
                    str_data = "";
                }
                Intent intent = new Intent(M_B_System_CPU_Info.this, DS_Share_Copy.class);
                Bundle bundle = new Bundle();
                bundle.putString("str_data", str_data);
                bundle.putString("str_lbl", str_lbl);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });



        // Revision row; its value comes from the branch that matches a capitalised Revision, not
        // from the CPU revision line.
        llRevision.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str_data = txtRevision.getText().toString();
                String str_lbl = lblRevision.getText().toString();

                if (str_data==null)
                {
                    str_data = "";
                }
                Intent intent = new Intent(M_B_System_CPU_Info.this, DS_Share_Copy.class);
                Bundle bundle = new Bundle();
                bundle.putString("str_data", str_data);
                bundle.putString("str_lbl", str_lbl);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });


    }


    /**
     * Reads /proc/cpuinfo line by line and stores selected values in the str_ fields, which
     * onCreate relies on. It also builds and returns a text dump made of the ABI line followed by
     * every line read.
     */
    private String get_CPU_Info(){
        StringBuffer sb = new StringBuffer();
        // The ABI line starts the dump even when /proc/cpuinfo is missing, so the returned text is
        // never empty.
        sb.append("abi: ").append(Build.CPU_ABI).append("\n");
        // When the file is absent, no field is set, and every row except the core count shows
        // not_available.
        if(new File("/proc/cpuinfo").exists()){
            try{
                BufferedReader br = new BufferedReader(new FileReader(new File("/proc/cpuinfo")));
                String aLine;
                while((aLine = br.readLine()) != null){

                    // Every line is copied into the dump whether or not it matches a key below.
                    sb.append(aLine + "\n");


                    // contains is case-sensitive, so a lowercase "processor : 0" line does not
                    // match here. The else-if chain assigns at most one field per line, with the
                    // first key in this order winning. A later matching line overwrites an earlier
                    // one, so with one block per core the last block's value is kept.
                    if(aLine.contains("Processor")){
                        // Takes the text after the first colon: "BogoMIPS\t: 38.40" gives "
                        // 38.40". A line with no colon gives indexOf -1, so the substring starts
                        // at 0 and the whole line is stored.
                        str_processor = aLine.substring(aLine.indexOf(":")+1,aLine.length());
                        Log.e("Processor",str_processor);
                    }
                    else if(aLine.contains("BogoMIPS")){
                        str_BogoMIPS = aLine.substring(aLine.indexOf(":")+1,aLine.length());
                        Log.e("str_BogoMIPS",str_BogoMIPS);
                    }
                    else if(aLine.contains("Features")){
                        str_Feature = aLine.substring(aLine.indexOf(":")+1,aLine.length());
                        Log.e("str_Feature",str_Feature);
                    }
                    else if(aLine.contains("CPU implementer")){
                        str_CPU_Implementer = aLine.substring(aLine.indexOf(":")+1,aLine.length());
                        Log.e("str_CPU_Implementer",str_CPU_Implementer);
                    }
                    else if(aLine.contains("CPU architecture")){
                        str_CPU_Architecture = aLine.substring(aLine.indexOf(":")+1,aLine.length());
                        Log.e("str_CPU_Architecture",str_CPU_Architecture);
                    }
                    else if(aLine.contains("CPU variant")){
                        str_CPU_Variant = aLine.substring(aLine.indexOf(":")+1,aLine.length());
                        Log.e("str_CPU_Variant",str_CPU_Variant);
                    }
                    else if(aLine.contains("CPU part")){
                        str_CPU_Part = aLine.substring(aLine.indexOf(":")+1,aLine.length());
                        Log.e("str_CPU_Part",str_CPU_Part);
                    }
                    else if(aLine.contains("CPU revision")){
                        str_CPU_Revision = aLine.substring(aLine.indexOf(":")+1,aLine.length());
                        Log.e("str_CPU_Revision",str_CPU_Revision);
                    }
                    else if(aLine.contains("Hardware")){
                        str_CPU_Hardware = aLine.substring(aLine.indexOf(":")+1,aLine.length());
                        Log.e("str_CPU_Hardware",str_CPU_Hardware);
                    }
                    else if(aLine.contains("Revision")){
                        str_Revision = aLine.substring(aLine.indexOf(":")+1,aLine.length());
                        Log.e("str_Revision",str_Revision);
                    }
                    else if(aLine.contains("Serial")){
                        str_Serial = aLine.substring(aLine.indexOf(":")+1,aLine.length());
                        Log.e("str_Serial",str_Serial);
                    }

                    // Logs each raw line after its field assignment, which makes it easy to
                    // compare the log with what the screen shows.
                    Log.e("aLine",aLine);
                }
                // Reached only when reading ends normally at end of file.
                br.close();
            }
            catch(IOException e){
                e.printStackTrace();
            }
        }

        // The dump holds one line per entry, each ending with a newline.
        return sb.toString();
    }


    /**
     * Accepts the per-core "cpuN" entries under /sys/devices/system/cpu.
     */
    class CpuFilter implements FileFilter {
        /**
         * Pattern.matches requires the whole name to match, so "cpufreq", "cpuidle" and a bare
         * "cpu" are rejected while "cpu0" and "cpu12" are accepted.
         */
        @Override
        public boolean accept(File pathname) {
            // Check if filename is "cpu", followed by one or more digits
            if(Pattern.matches("cpu[0-9]+", pathname.getName())) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes a plain activity, and finish runs right after it,
        // so this screen is closed either way.
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onResume() {
        // Applies the fade transition each time the screen resumes, before super.onResume runs.
        overridePendingTransition(R.anim.fade_in, R.anim.fadeout);
        super.onResume();
    }
}
