/*
 * Implements a six-band resistor color-code screen: each of six buttons opens a popup color menu,
 * and the chosen color repaints that button and sets one piece of shared state (a digit, a
 * multiplier with its unit, a tolerance text or a temperature-coefficient text). Every selection
 * then calls resultado(), which recomputes the value from all current state and rewrites the one
 * result label, so the bands can be changed in any order. onCreate must bind the views and seed
 * the defaults before any listener fires, because the listeners and resultado() read those fields.
 * The options menu switches to the other band-count screens, opens a store page or shows a privacy
 * dialog, and the back key needs two presses to leave.
 */
package ixtavik.com.resistorcalculator;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * All band state lives in instance fields that the anonymous listeners below read and write
 * directly through the enclosing activity.
 */
public class Banda6Activity extends AppCompatActivity {

    /**
     * The six band buttons in the order of the code; each one is both the anchor for its popup and
     * the color swatch for its own band.
     */
    Button banda1,banda2,banda3,banda4,banda5,banda6;
    /**
     * Shared calculation state: the digit fields hold single digits, multiplicador scales the
     * three-digit number into the unit named by unidad, and valor keeps the last computed figure.
     */
    public double valor,digito1,digito2,digito3,multiplicador;
    TextView resultado;

    /**
     * Display strings appended after the number; unidad must change together with multiplicador,
     * because the multiplier is relative to this unit and not to plain ohms.
     */
    String tolerancia,ppm,unidad;


    /**
     * Back presses counted since the last reset; a second press before a reset closes the screen.
     */
    private int backpress = 0;

    /**
     * Banner ad view taken from the layout and loaded once in onCreate.
     */
    private AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banda6);
        // None of the band state is saved in a Bundle, so holding the screen in portrait keeps a
        // rotation from recreating the activity and resetting the bands to their defaults.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);



        // Starts the Mobile Ads SDK; the completion callback is empty, so the ad request below
        // does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        // A single ad request is made here; nothing else in this screen reloads it.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // Layout ids do not follow band order: button2 is band 1, button4 band 2, button5 band 3,
        // button band 4, button3 band 5 and button6 band 6.
        banda1=findViewById(R.id.button2);
        banda2=findViewById(R.id.button4);
        banda3=findViewById(R.id.button5);
        banda4=findViewById(R.id.button);
        banda5=findViewById(R.id.button3);
        banda6=findViewById(R.id.button6);
        resultado=findViewById(R.id.textView);

        // Default reading shown before any tap: digits 5, 6 and 9 with multiplier 1 in KOhm, which
        // is the same scaling the orange multiplier choice sets.
        digito1=5;
        digito2=6;
        digito3=9;
        multiplicador=1;

        unidad="KOhm";
        tolerancia="+/- 5%";
        ppm="100 PPM/°C";

        // Computed inline rather than through resultado(), so this first figure is not rounded;
        // 569 × 1 gives 569.0, and the label reads "569.0 KOhm +/- 5% 100 PPM/°C".
        valor=((digito1*100) + (digito2*10) +digito3) * multiplicador;
        resultado.setText(valor+" "+unidad+" "+tolerancia+" "+ppm);




        // First digit band: this handler has no black branch, so it only ever sets digito1 to a
        // value from 1 to 9.
        banda1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new popup is built on every tap and anchored to the tapped band.
                PopupMenu popup = new PopupMenu(Banda6Activity.this,banda1);
                popup.getMenuInflater().inflate(R.menu.menu_color,popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener(){
                    public boolean onMenuItemClick(MenuItem item){

                        // Choices are matched by their visible title text, so these strings must
                        // equal the titles in the menu resource exactly; a title with no branch
                        // here changes nothing. The branches are separate ifs rather than
                        // else-ifs, but their titles differ, so at most one of them runs.
                        if(item.getTitle().equals("Carmelita")){
                            banda1.setBackgroundColor(Color.parseColor("#690606"));
                            digito1=1;
                            resultado();
                        }
                        if (item.getTitle().equals("Rojo")){
                            banda1.setBackgroundColor(Color.parseColor("#f70808"));
                            digito1=2;
                            resultado();
                        }
                        if (item.getTitle().equals("Naranja")){
                            banda1.setBackgroundColor(Color.parseColor("#ce7628"));
                            digito1=3;
                            resultado();
                        }
                        if (item.getTitle().equals("Amarillo")){
                            banda1.setBackgroundColor(Color.parseColor("#eee111"));
                            digito1=4;
                            resultado();
                        }
                        if (item.getTitle().equals("Verde")){
                            banda1.setBackgroundColor(Color.parseColor("#47b317"));
                            digito1=5;
                            resultado();
                        }
                        if (item.getTitle().equals("Azul")){
                            banda1.setBackgroundColor(Color.parseColor("#3e72e9"));
                            digito1=6;
                            resultado();
                        }
                        if (item.getTitle().equals("Violeta")){
                            banda1.setBackgroundColor(Color.parseColor("#be24d0"));
                            digito1=7;
                            resultado();
                        }
                        if (item.getTitle().equals("Gris")){
                            banda1.setBackgroundColor(Color.parseColor("#8a8a87"));
                            digito1=8;
                            resultado();
                        }
                        if (item.getTitle().equals("Blanco")){
                            banda1.setBackgroundColor(Color.parseColor("#ffffff"));
                            digito1=9;
                            resultado();
                        }


                        // Returning true marks the click as handled, even when no title matched.
                        return true;
                    }
                });
                popup.show();



            }
        });
        // Second digit band: same pattern as band 1, but it inflates menu_color2 and adds black
        // for 0, so digito2 ranges from 0 to 9 and forms the tens place.
        banda2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popup = new PopupMenu(Banda6Activity.this,banda2);
                popup.getMenuInflater().inflate(R.menu.menu_color2,popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener(){
                    public boolean onMenuItemClick(MenuItem item){

                        if(item.getTitle().equals("Negro")){
                            banda2.setBackgroundColor(Color.parseColor("#000000"));
                            digito2=0;
                            resultado();
                        }
                        if(item.getTitle().equals("Carmelita")){
                            banda2.setBackgroundColor(Color.parseColor("#690606"));
                            digito2=1;
                            resultado();
                        }
                        if (item.getTitle().equals("Rojo")){
                            banda2.setBackgroundColor(Color.parseColor("#f70808"));
                            digito2=2;
                            resultado();
                        }
                        if (item.getTitle().equals("Naranja")){
                            banda2.setBackgroundColor(Color.parseColor("#ce7628"));
                            digito2=3;
                            resultado();
                        }
                        if (item.getTitle().equals("Amarillo")){
                            banda2.setBackgroundColor(Color.parseColor("#eee111"));
                            digito2=4;
                            resultado();
                        }
                        if (item.getTitle().equals("Verde")){
                            banda2.setBackgroundColor(Color.parseColor("#47b317"));
                            digito2=5;
                            resultado();
                        }
                        if (item.getTitle().equals("Azul")){
                            banda2.setBackgroundColor(Color.parseColor("#3e72e9"));
                            digito2=6;
                            resultado();
                        }
                        if (item.getTitle().equals("Violeta")){
                            banda2.setBackgroundColor(Color.parseColor("#be24d0"));
                            digito2=7;
                            resultado();
                        }
                        if (item.getTitle().equals("Gris")){
                            banda2.setBackgroundColor(Color.parseColor("#8a8a87"));
                            digito2=8;
                            resultado();
                        }
                        if (item.getTitle().equals("Blanco")){
                            banda2.setBackgroundColor(Color.parseColor("#ffffff"));
                            digito2=9;
                            resultado();
                        }


                        return true;
                    }
                });
                popup.show();


            }
        });
        // Third digit band uses the same menu_color2 choices and writes digito3, the units place
        // of the three-digit number.
        banda3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popup = new PopupMenu(Banda6Activity.this,banda3);
                popup.getMenuInflater().inflate(R.menu.menu_color2,popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener(){
                    public boolean onMenuItemClick(MenuItem item){

                        if(item.getTitle().equals("Negro")){
                            banda3.setBackgroundColor(Color.parseColor("#000000"));
                            digito3=0;
                            resultado();
                        }
                        if(item.getTitle().equals("Carmelita")){
                            banda3.setBackgroundColor(Color.parseColor("#690606"));
                            digito3=1;
                            resultado();
                        }
                        if (item.getTitle().equals("Rojo")){
                            banda3.setBackgroundColor(Color.parseColor("#f70808"));
                            digito3=2;
                            resultado();
                        }
                        if (item.getTitle().equals("Naranja")){
                            banda3.setBackgroundColor(Color.parseColor("#ce7628"));
                            digito3=3;
                            resultado();
                        }
                        if (item.getTitle().equals("Amarillo")){
                            banda3.setBackgroundColor(Color.parseColor("#eee111"));
                            digito3=4;
                            resultado();
                        }
                        if (item.getTitle().equals("Verde")){
                            banda3.setBackgroundColor(Color.parseColor("#47b317"));
                            digito3=5;
                            resultado();
                        }
                        if (item.getTitle().equals("Azul")){
                            banda3.setBackgroundColor(Color.parseColor("#3e72e9"));
                            digito3=6;
                            resultado();
                        }
                        if (item.getTitle().equals("Violeta")){
                            banda3.setBackgroundColor(Color.parseColor("#be24d0"));
                            digito3=7;
                            resultado();
                        }
                        if (item.getTitle().equals("Gris")){
                            banda3.setBackgroundColor(Color.parseColor("#8a8a87"));
                            digito3=8;
                            resultado();
                        }
                        if (item.getTitle().equals("Blanco")){
                            banda3.setBackgroundColor(Color.parseColor("#ffffff"));
                            digito3=9;
                            resultado();
                        }


                        return true;
                    }
                });
                popup.show();


            }
        });
        // Multiplier band: each choice sets both a scale factor and the unit it is relative to,
        // which keeps the printed number small. With digits 5, 6 and 9, red gives 569 × 0.1 = 56.9
        // KOhm (56,900 ohms), while gold gives 569 × 0.1 = 56.9 Ohm, so the same factor means
        // different values depending on unidad.
        banda4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popup = new PopupMenu(Banda6Activity.this,banda4);
                popup.getMenuInflater().inflate(R.menu.menu_color3,popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener(){
                    public boolean onMenuItemClick(MenuItem item){

                        if(item.getTitle().equals("Negro")){
                            banda4.setBackgroundColor(Color.parseColor("#000000"));
                            multiplicador=1;
                            unidad="Ohm";
                            resultado();
                        }
                        if(item.getTitle().equals("Carmelita")){
                            banda4.setBackgroundColor(Color.parseColor("#690606"));
                            // Brown means times 10 ohms, expressed as 0.01 in KOhm: 569 × 10 =
                            // 5690 ohms = 5.69 KOhm.
                            multiplicador=0.01;
                            unidad="KOhm";
                            resultado();
                        }
                        if (item.getTitle().equals("Rojo")){
                            banda4.setBackgroundColor(Color.parseColor("#f70808"));
                            multiplicador=0.1;
                            unidad="KOhm";
                            resultado();
                        }
                        if (item.getTitle().equals("Naranja")){
                            banda4.setBackgroundColor(Color.parseColor("#ce7628"));
                            multiplicador=1;
                            unidad="KOhm";
                            resultado();
                        }
                        if (item.getTitle().equals("Amarillo")){
                            banda4.setBackgroundColor(Color.parseColor("#eee111"));
                            // Yellow means times 10,000 ohms, expressed as 0.01 in MOhm: 569 ×
                            // 10,000 = 5,690,000 ohms = 5.69 MOhm.
                            multiplicador=0.01;
                            unidad="MOhm";
                            resultado();
                        }
                        if (item.getTitle().equals("Verde")){
                            banda4.setBackgroundColor(Color.parseColor("#47b317"));
                            multiplicador=0.1;
                            unidad="MOhm";
                            resultado();
                        }
                        if (item.getTitle().equals("Azul")){
                            banda4.setBackgroundColor(Color.parseColor("#3e72e9"));
                            multiplicador=1;
                            unidad="MOhm";
                            resultado();
                        }
                        if (item.getTitle().equals("Violeta")){
                            banda4.setBackgroundColor(Color.parseColor("#be24d0"));
                            // Violet means times 10^7 ohms, expressed as 10 in MOhm: 569 × 10 =
                            // 5690 MOhm.
                            multiplicador=10;
                            unidad="MOhm";
                            resultado();
                        }
                        // Silver and gold are fractional multipliers that stay in ohms: 569 × 0.01
                        // = 5.69 Ohm.
                        if (item.getTitle().equals("Plateado")){
                            banda4.setBackgroundColor(Color.parseColor("#deded8"));
                            multiplicador=0.01;
                            unidad="Ohm";
                            resultado();
                        }
                        if (item.getTitle().equals("Dorado")){
                            banda4.setBackgroundColor(Color.parseColor("#cac106"));
                            multiplicador=0.1;
                            unidad="Ohm";
                            resultado();
                        }

                        return true;
                    }
                });
                popup.show();


            }
        });
        // Tolerance band: it only replaces the tolerance text, so it never affects the computed
        // number.
        banda5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popup = new PopupMenu(Banda6Activity.this,banda5);
                popup.getMenuInflater().inflate(R.menu.menu_color4,popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener(){
                    public boolean onMenuItemClick(MenuItem item){

                        if(item.getTitle().equals("Carmelita")){
                            banda5.setBackgroundColor(Color.parseColor("#690606"));
                            tolerancia="+/-1%";
                            resultado();
                        }
                        if (item.getTitle().equals("Rojo")){
                            banda5.setBackgroundColor(Color.parseColor("#f70808"));
                            tolerancia="+/-2%";
                            resultado();
                        }
                        if (item.getTitle().equals("Verde")){
                            banda5.setBackgroundColor(Color.parseColor("#47b317"));
                            tolerancia="+/-0.5%";
                            resultado();
                        }
                        if (item.getTitle().equals("Azul")){
                            banda5.setBackgroundColor(Color.parseColor("#3e72e9"));
                            tolerancia="+/-0.25%";
                            resultado();
                        }
                        if (item.getTitle().equals("Violeta")){
                            banda5.setBackgroundColor(Color.parseColor("#be24d0"));
                            tolerancia="+/-0.1%";
                            resultado();
                        }
                        if (item.getTitle().equals("Gris")){
                            banda5.setBackgroundColor(Color.parseColor("#8a8a87"));
                            tolerancia="+/-0.05%";
                            resultado();
                        }
                        if (item.getTitle().equals("Plateado")){
                            banda5.setBackgroundColor(Color.parseColor("#deded8"));
                            tolerancia="+/-10%";
                            resultado();
                        }
                        if (item.getTitle().equals("Dorado")){
                            banda5.setBackgroundColor(Color.parseColor("#cac106"));
                            tolerancia="+/-5%";
                            resultado();
                        }

                        return true;
                    }
                });
                popup.show();


            }
        });
        // Temperature-coefficient band: like the tolerance band it only swaps the trailing text;
        // brown sets the same text that onCreate uses as the default.
        banda6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popup = new PopupMenu(Banda6Activity.this,banda6);
                popup.getMenuInflater().inflate(R.menu.menu_color6,popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener(){
                    public boolean onMenuItemClick(MenuItem item){

                        if(item.getTitle().equals("Carmelita")){
                            banda6.setBackgroundColor(Color.parseColor("#690606"));
                            ppm="100 PPM/°C";
                            resultado();
                        }
                        if (item.getTitle().equals("Rojo")){
                            banda6.setBackgroundColor(Color.parseColor("#f70808"));
                            ppm="50 PPM/°C";
                            resultado();
                        }
                        if (item.getTitle().equals("Naranja")){
                            banda6.setBackgroundColor(Color.parseColor("#ce7628"));
                            ppm="15 PPM/°C";
                            resultado();
                        }
                        if (item.getTitle().equals("Azul")){
                            banda6.setBackgroundColor(Color.parseColor("#3e72e9"));
                            ppm="10 PPM/°C";
                            resultado();
                        }
                        if (item.getTitle().equals("Amarillo")){
                            banda6.setBackgroundColor(Color.parseColor("#eee111"));
                            ppm="25 PPM/°C";
                            resultado();
                        }
                        if (item.getTitle().equals("Violeta")){
                            banda6.setBackgroundColor(Color.parseColor("#be24d0"));
                            ppm="5 PPM/°C";
                            resultado();
                        }
                        if (item.getTitle().equals("Gris")){
                            banda6.setBackgroundColor(Color.parseColor("#8a8a87"));
                            ppm="1 PPM/°C";
                            resultado();
                        }

                        return true;
                    }
                });
                popup.show();


            }
        });

    }

    /**
     * Recomputes from all shared fields at once, so each listener only has to update its own field
     * before calling this. The result is rounded to two decimals by scaling by 100, rounding to a
     * long and dividing by 100.0: 569 × 0.01 may come out just under 5.69 in binary floating
     * point, times 100 is about 568.99999, which rounds to 569, and dividing by 100.0 gives 5.69.
     */
    public void resultado(){
        valor=Math.round(((digito1*100) + (digito2*10) +digito3) * multiplicador * 100) / 100.0;
        // The double is concatenated as it is, so whole values print with a trailing .0, as in
        // 569.0.
        resultado.setText(valor+" "+unidad+" "+tolerancia+" "+ppm);

    }

    /**
     * Supplies the action-bar menu whose item ids onOptionsItemSelected handles.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    /**
     * Each branch compares the id on its own; after any handled action the call still falls
     * through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();



        // Switching band count finishes this screen before starting the other one, so the current
        // band choices are lost and back does not return here. The four-band screen is
        // MainActivity.
        if(id == R.id.action_banda4){
            finish();
            startActivity(new Intent(this,MainActivity.class));
        }
        if(id == R.id.action_banda5){
            finish();
            startActivity(new Intent(this,Banda5Activity.class));
        }



        // Opens a store page with ACTION_VIEW; unlike the band switches, this screen stays open
        // underneath it.
        if(id == R.id.action_apps){
            Uri uri= Uri.parse("https://play.google.com/store/apps/details?id=com.example.developer");
            Intent browser=new Intent(Intent.ACTION_VIEW, uri);
            startActivity(browser);
        }

        // Shows the fixed privacy text in a dialog that can't be closed by back or by an outside
        // tap, only by its OK button, whose listener does nothing beyond closing it.
        if(id == R.id.action_privacy){
            AlertDialog.Builder builderSingle = new AlertDialog.Builder(this);
            builderSingle.setCancelable(false);
            builderSingle.setTitle("Políticas de Privacidad");
            builderSingle.setMessage("La presente Política de Privacidad establece los términos en que Resistor Calculator usa y protege la información que es proporcionada por sus usuarios al momento de utilizar la aplicación.\n\nLa misma puede estar sujeta a cambios en el futuro por lo que recomendamos su constante consulta para estar al tanto de dichos cambios,si usted dejara de estar de acuerdo con algunos de los términos debe desintalar la aplicación inmediatamente.\n\nInformación que es recogida:\nEn dependencia de las funcionabilidades que usted utilice nosotros accedemos a distintos tipos de información en el teléfono.\n\nINFORMACIÓN DE TERCEROS\nEsta aplicación pudiera contener enlaces a sitios webs que pudieran ser de su interés.Una vez que usted entre a dichos sitios ya no tenemos control sobre el sitio al que es redirigido y por tanto no somos responsables por la política de privacidad de dichos sitios ni de la protección de su información por terceros.\n\nComo usamos la información\n\nNuestra aplicación no recopila información alguna que el usuario no este de acuerdo en compartir.\n\n\nDescargo de Responsabilidad:\n\nBajo ningun concepto Resistor Calculator será responsable de la pérdida de información o uso indebido de la aplicación.\n\n\nNuestro Equipo se reserva el derecho de actualizar la aplicación si fuera necesario.\n\nÚltima actualización: 26 de marzo de 2018.\n");

            builderSingle.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            });
            // The message view exists only after show() has built the dialog, so the centering has
            // to come after this call.
            AlertDialog alertDialog = builderSingle.show();
            TextView messageView = alertDialog.findViewById(android.R.id.message);
            messageView.setGravity(Gravity.CENTER);

        }

        // Reached for every id, including the ones handled above, so the superclass result is what
        // gets returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        // The first press in a window only shows a hint; a second press before the count is reset
        // reaches finish().
        backpress = (backpress + 1);
        if (backpress>1) {
            finish();
        } else {
            Toast.makeText(getApplicationContext(), "Pulse de nuevo para salir.", Toast.LENGTH_SHORT).show();
        }

        // Each press posts its own reset 3000 ms later on the current thread's looper. Presses at
        // 0 s and 2 s close the screen; presses at 0 s and 3.5 s both show the hint, because the
        // first reset zeroed the count at 3 s. A reset posted by an earlier press can also clear
        // the count before a later press's own 3 s have passed.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                backpress=0;
            }
        }, 3000);

    }

}
