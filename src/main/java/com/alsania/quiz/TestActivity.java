/*
 * Runs one timed quiz round for the level named in the launching intent: questions come from
 * DatabaseHandler and show in a list with up to four checkboxes each, while a ten-minute
 * CountDownTimer runs. Each pick changes the shared myScore and my_ans as it happens, so there is
 * no grading pass at the end. Either the submit button or the timer running out opens the
 * scorecard dialog. That dialog records the level in ScoreDB for a score of 12 or more and, once a
 * name is given, saves the result through MyAsync before finishing or opening GetAnswers.
 */
package com.alsania.quiz;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alsania.learnandroidprogramming.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;

public class TestActivity extends MyApp implements OnClickListener{

	Button bt_submit,bt_cancel;
	/**
	 * Running count of correct picks, raised and lowered by the checkbox handlers and read by the
	 * dialog and MyAsync.
	 */
	int myScore=0;
	String name;
	String level;
	String levels;
	Person person;
	Context context;
	DatabaseHandler db;
	String score;
	/**
	 * Elapsed time as mm:ss, rewritten on every timer tick; this is the time saved with the score.
	 */
	String took_time;
	String datetime;
	String ans;
	
	String message;
	ArrayList<Person> persons=new ArrayList<Person>();
	ListView main_list;
	MyAdapter adapter;
	int grid_pos;
	ScoreDB mydb;
	ProgressDialog PD;
	private int viewNumber;

	CountDownTimer countDownTimer;
	TextView textViewShowTime;
	long totalTimeCountInMilliseconds;
	long timeBlinkInMilliseconds;
	boolean blink;
	
	private AdView mAdView;
	InterstitialAd mInterstitialAd;
	private AdRequest adRequestInterstitial;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//this code is used to remove the title and status bar.
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
		  getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
		  WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		  setContentView(R.layout.activity_test);
		  
		  mAdView = (AdView) findViewById(R.id.adView);
		  AdRequest adRequest = new AdRequest.Builder().build();
		  mAdView.loadAd(adRequest);
		  
		  mInterstitialAd = new InterstitialAd(this);
		  mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		  adRequestInterstitial = new AdRequest.Builder().build();
		  mInterstitialAd.loadAd(adRequestInterstitial);
		  
		  context=TestActivity.this;
		main_list=(ListView) findViewById(R.id.list_quiz_main);
		
	
		bt_submit=(Button) findViewById(R.id.bt_submit);
		bt_cancel=(Button) findViewById(R.id.bt_cancel);
		
		

		main_list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		main_list.setItemsCanFocus(false);
		// getExtras() returns null when the intent carries no extras, so whatever starts this
		// screen must pass plevel and toSetIcon.
		level=getIntent().getExtras().getString("plevel");
		viewNumber=getIntent().getExtras().getInt("toSetIcon");

		my_ans=new SparseArray<String>();
		mydb=new ScoreDB(TestActivity.this);
		// Opened once here and closed in onDestroy; MyAsync closes and reopens it for its own
		// insert.
		mydb.open();

		//timer code
		textViewShowTime = (TextView) findViewById(R.id.tv_timer);

		// setting initial and blink time

		totalTimeCountInMilliseconds = 600000; // 10min time
		// Once less than this is left, the timer text turns red and blinks.
		timeBlinkInMilliseconds = 90000; // time count in
											// milli seconds

		startCountDownTimer();
		
		//database code
		db=new DatabaseHandler(context);
		try {
			// An IOException is only printed, and the question lookup below runs anyway.
			db.createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// The questions for this level; MyAdapter keeps per-row state for at most 30 rows.
		adapter=new MyAdapter(context,db.getChildlist(level));
		main_list.setAdapter(adapter);
		main_list.setItemsCanFocus(false);

		bt_submit.setOnClickListener(this);
		bt_cancel.setOnClickListener(this);
	}
	
	
	// countdowntimer is an abstract class, so extend and
			// override it
			private void startCountDownTimer() {
				// Ticks every 500 ms across the full 600,000 ms.
				countDownTimer = new CountDownTimer(
						totalTimeCountInMilliseconds, 500) {

					// 500 means, onTick function will be called at
					// every 500
					// milliseconds

					@Override
					public void onTick(long leftTimeInMilliseconds) {
						// Integer division drops the fraction: 89,500 ms left gives 89 s, shown as
						// "01:29", and since 89,500 is below 90,000 that tick is also red and
						// blinking.
						long seconds = leftTimeInMilliseconds / 1000;

						if (leftTimeInMilliseconds < timeBlinkInMilliseconds) {
							textViewShowTime.setTextColor(Color
									.parseColor("#FF0000"));
							// change the style of the textview .. giving a red alert style

							if (blink) {
								textViewShowTime.setVisibility(View.VISIBLE);
								// if blink is true, textview will be visible
							} else {
								textViewShowTime.setVisibility(View.INVISIBLE);
							}

							// Flipping on every 500 ms tick shows the text for one tick and hides
							// it for the next, a one-second blink.
							blink = !blink; // toggle the value of blink
						}
						// Elapsed time is the total less the time left. For example, 545,000 ms
						// left of 600,000 gives 55 s elapsed, which is "00:55".
						long took_time_seconds=totalTimeCountInMilliseconds/1000-seconds;
						long took_time_min=took_time_seconds/60;
						long took_time_sec=took_time_seconds%60;
						 took_time=String.format("%02d",took_time_min) + ":" + String.format("%02d",took_time_sec);
						
						textViewShowTime.setText(String.format("%02d", seconds / 60)
								+ ":" + String.format("%02d", seconds % 60));
						// format the textview to show the easily readable format

					}

					@Override
					public void onFinish() {
						// this function will be called when the timecount is finished
						textViewShowTime.setText("Time up!");
						textViewShowTime.setVisibility(View.VISIBLE);
						// Submit cancels the timer before opening the dialog itself, so this runs
						// only when time ran out first.
						alertMessageDialog();
					}

				}.start();

			}
	
		//creating a alert dialog
			public void alertMessageDialog()
			{
				final Dialog myDialog=new Dialog(this);
				myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				myDialog.setContentView(R.layout.scorecard_dialog);
				// A back press closes the dialog without saving anything; the timer is already
				// stopped whichever path opened it.
				myDialog.setCancelable(true);
				
				Button bt_save = (Button) myDialog.findViewById(R.id.bt_save);
				bt_save.setText("Save & Close");
				
				Button bt_close = (Button) myDialog.findViewById(R.id.bt_close);
				bt_close.setText("Get Answers");
				
				final EditText et_name=(EditText)myDialog.findViewById(R.id.et_name);
				final TextView tv_message=(TextView)myDialog.findViewById(R.id.tv_message);
				final TextView tv_info=(TextView)myDialog.findViewById(R.id.tv_info);
				
				
				
				// 12 correct is the pass mark for every level, whatever its question count. The
				// level row is written as soon as the dialog shows, before any name is entered,
				// and each showing with a passing score adds another row.
				if(myScore>=12)
				{
					
					message="Congratulations!! ";
					// Alpha from 0 to 1 over 50 ms, reversing without end, makes the message flash
					// rapidly.
					Animation anim= new AlphaAnimation(0.0f, 1.0f);
					anim.setDuration(50);
					anim.setStartOffset(20);
			        anim.setRepeatMode(Animation.REVERSE);
			        anim.setRepeatCount(Animation.INFINITE);
			        tv_message.setTextColor(Color.parseColor("#40FF00"));
			        tv_message.startAnimation(anim);
			        //code for storing my levels in database
					mydb.addLevel(level);
			       
				}
				else
				{
					
					message="Better luck next time";
				}
				tv_message.setText(message);
				
				// The totals in this text are fixed, 27 for TF and 20 otherwise, and are not taken
				// from the number of questions loaded.
				if(level.equals("TF"))
				{
					tv_info.setText(Html.fromHtml("<b>Your Score : <font color=\"#0174DF\">" +myScore+ " </font> of "+27+" Questions<br> Level : "+level+"</br><br>Time Taken "+took_time+"</br></b>"));	
				}
				else
				{
					tv_info.setText(Html.fromHtml("<b>Your Score : <font color=\"#0174DF\">" +myScore+ " </font> of "+20+" Questions<br> Level : "+level+"</br><br>Time Taken "+took_time+"</br></b>"));
				}
				
					bt_save.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						// Trimming means a name made only of spaces counts as empty and is
						// refused.
						name= et_name.getText().toString().trim();
						
						if(name.length()==0)
						{
							et_name.setError("Please Enter Name");
						}
						
						else
						{
						// Show the interstitial ad if it's ready
						if (mInterstitialAd.isLoaded()) {
					    	   mInterstitialAd.show();
					    	  }
						//background setting
						MyAsync my=new MyAsync(name);
						// MyAsync saves in onPostExecute on the main thread, which runs after the
						// finish() call below has already been made.
						my.execute();
						myDialog.dismiss();
						finish();
						}
					}
				});
			
					bt_close.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							name= et_name.getText().toString().trim();
							
							if(name.length()==0)
							{
								et_name.setError("Please Enter Name");
							}
							
							else
							{
							// Saves the result the same way the save button does, then opens
							// GetAnswers for the same level.
							MyAsync my=new MyAsync(name);
							my.execute();
							
							Intent in=new Intent(TestActivity.this,GetAnswers.class);
							in.putExtra("plevel", level);
							// CLEAR_TOP closes any activities above an existing GetAnswers in the
							// task and hands it this intent, instead of stacking a new copy.
							in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(in);
							myDialog.dismiss();
							// Show the interstitial ad if it's ready
							if (mInterstitialAd.isLoaded()) {
						    	   mInterstitialAd.show();
						    	  }
							finish();
							}
						}
					});
			
			myDialog.show();
			}
			
			//creating the list adapter class
			
			@SuppressLint({ "ViewHolder", "InflateParams" })
			public class MyAdapter extends BaseAdapter{

				ArrayList<Model> model;
				
				public MyAdapter(Context context, ArrayList<Model> data) {
					model=data;
				
				}

				// One flag per option per row, indexed by list position; a list longer than 30
				// questions would run past these arrays and throw ArrayIndexOutOfBoundsException.
				boolean[] cb_a_state = new boolean[30];
				
				
				boolean[] cb_b_state = new boolean[30];
				
				
				boolean[] cb_c_state = new boolean[30];
				
				
				boolean[] cb_d_state = new boolean[30];
				
				// Takes back what the row's current pick counted, before a click changes that pick.
				void undoPick(int position) {
					// Only the flagged option that equals the answer counted a point, so at most 1
					// is taken back. Example: the answer is option a and a is flagged, so myScore
					// 3 becomes 2.
					Model m=model.get(position);
					if(cb_a_state[position]&&m.getAnswer().equals(m.getOpa())||cb_b_state[position]&&m.getAnswer().equals(m.getOpb())
							||cb_c_state[position]&&m.getAnswer().equals(m.getOpc())||cb_d_state[position]&&m.getAnswer().equals(m.getOpd()))
					{
						myScore--;
					}
					// A wrong pick lives in my_ans; removing it leaves the row with no recorded
					// pick until the click handler stores the new one.
					my_ans.remove(position);
				}

				@Override
				public View getView(final int position, View convertView,
						ViewGroup parent) {
					
					ViewHolder holder;
			        // Row views are recycled, so every value set below must be set again on each
			        // call, even on a reused view.
			        if (convertView == null) 
			        {
			        	LayoutInflater mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			            convertView = mInflater.inflate(R.layout.item_main_list, null);
			            
			            holder = new ViewHolder();
			            
			            holder.tv_question = (TextView) convertView.findViewById(R.id.tv_question);
			            holder.cb_opa = (CheckBox) convertView.findViewById(R.id.cb_a);
			            holder.cb_opb =(CheckBox) convertView.findViewById(R.id.cb_b);
			            holder.cb_opc = (CheckBox) convertView.findViewById(R.id.cb_c);
			            holder.cb_opd = (CheckBox) convertView.findViewById(R.id.cb_d);
			           

			            convertView.setTag(holder);
			        }
			        else
			        {
			            holder = (ViewHolder) convertView.getTag();
			        }
			        
			        // These ids let a handler find the other boxes of its own row with
			        // findViewById. They stay distinct only while position is below 25; row 25's
			        // a-box would get id 25, the same as row 0's b-box.
			        holder.cb_opa.setId(position);
			        holder.cb_opb.setId(position+25);
			        holder.cb_opc.setId(position+50);
			        holder.cb_opd.setId(position+75);
			        holder.cb_opa.setText(model.get(position).getOpa());
			    	holder.cb_opb.setText(model.get(position).getOpb());
			    	holder.cb_opc.setText(model.get(position).getOpc());
			    	holder.cb_opd.setText(model.get(position).getOpd());
			    	//for the TF level only options a & b are shown, options c & d are hidden.
	                  if(level.equals("TF"))
	                  {
	                	  
	                	  holder.cb_opc.setVisibility(View.GONE);
	                	  holder.cb_opd.setVisibility(View.GONE);
	                	  
	                  }
			    	
	                  
	                  // Numbering shown to the user starts at 1, while positions start at 0.
	                  int count=position+1;
	               
						holder.tv_question.setText(count+") "+model.get(position).getQuestion()
								);
					
					// setChecked does not fire click listeners, so restoring state here never
					// changes the score.
					holder.cb_opa.setChecked(cb_a_state[position]);
					ans=model.get(position).getAnswer();
						// Checking an option makes it the only selection in its row: the other
						// three flags and boxes are cleared. Any click first takes back what the
						// row's previous pick scored.
						holder.cb_opa.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							//runs the function for only one item to check.
							undoPick(position);
							// isChecked already reports the state after this click toggled it.
							// Example: the answer equals opa and a is clicked on, so myScore goes
							// up by 1; when a is clicked again, undoPick takes that point back and
							// only the flag is cleared.
							if(((CheckBox)v).isChecked())
							{
								cb_a_state[position]=true;
								cb_b_state[position]=false;
								cb_c_state[position]=false;
								cb_d_state[position]=false;
								// The clicked box's row is on screen, so the other boxes of that
								// row are attached and findViewById can reach them.
								CheckBox b_cb= (CheckBox) findViewById(position+25);
								b_cb.setChecked(false);
								CheckBox c_cb= (CheckBox) findViewById(position+50);
								c_cb.setChecked(false);
								CheckBox d_cb= (CheckBox) findViewById(position+75);
								d_cb.setChecked(false);
								//To check correct and incorrect answers
								if(model.get(position).getAnswer().equals(model.get(position).getOpa()))
								{
									myScore++;
								}
								else
								{
									// A wrong pick is kept in my_ans under its position, holding
									// the chosen option text.
									my_ans.put(position, model.get(position).getOpa());
								}
							}
							else
							{
								cb_a_state[position]=false;
							}
						}
					});
						
				
				holder.cb_opb.setChecked(cb_b_state[position]);
					holder.cb_opb.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						//runs the function for only one item to check.
						undoPick(position);
						if(((CheckBox)v).isChecked())
						{
							cb_a_state[position]=false;
							cb_b_state[position]=true;
							cb_c_state[position]=false;
							cb_d_state[position]=false;
							// Id position is the a-box, so this clears option a; together with the
							// next two lookups, every box in the row except b ends up unchecked.
							CheckBox b_cb= (CheckBox) findViewById(position);
							b_cb.setChecked(false);
							CheckBox c_cb= (CheckBox) findViewById(position+50);
							c_cb.setChecked(false);
							CheckBox d_cb= (CheckBox) findViewById(position+75);
							d_cb.setChecked(false);
							
							if(model.get(position).getAnswer().equals(model.get(position).getOpb()))
							{
								myScore++;
							}
							else
							{
								my_ans.put(position, model.get(position).getOpb());
							}
							
						}
						else
						{
							cb_b_state[position]=false;
						}
					}
				});			
					
					holder.cb_opc.setChecked(cb_c_state[position]);
						holder.cb_opc.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
						//runs the function for only one item to check.
						undoPick(position);
						if(((CheckBox)v).isChecked())
						{
							cb_a_state[position]=false;
							cb_b_state[position]=false;
							cb_c_state[position]=true;
							cb_d_state[position]=false;
							CheckBox b_cb= (CheckBox) findViewById(position+25);
							b_cb.setChecked(false);
							// Id position is the a-box, so a, b and d are the boxes cleared here.
							CheckBox c_cb= (CheckBox) findViewById(position);
							c_cb.setChecked(false);
							CheckBox d_cb= (CheckBox) findViewById(position+75);
							d_cb.setChecked(false);
							
							if(model.get(position).getAnswer().equals(model.get(position).getOpc()))
							{
								myScore++;
							}
							else
							{
								my_ans.put(position, model.get(position).getOpc());
							}
						}
						else
						{
							cb_c_state[position]=false;
						}
					}
				});				
					
						
					
					holder.cb_opd.setChecked(cb_d_state[position]);
						holder.cb_opd.setOnClickListener(new OnClickListener() {

						@Override
					public void onClick(View v) {
						//runs the function for only one item to check.
						undoPick(position);
						if(((CheckBox)v).isChecked())
						{
							cb_a_state[position]=false;
							cb_b_state[position]=false;
							cb_c_state[position]=false;
							cb_d_state[position]=true;
							CheckBox b_cb= (CheckBox) findViewById(position+25);
							b_cb.setChecked(false);
							CheckBox c_cb= (CheckBox) findViewById(position+50);
							c_cb.setChecked(false);
							// Id position is the a-box, so a, b and c are the boxes cleared here.
							CheckBox d_cb= (CheckBox) findViewById(position);
							d_cb.setChecked(false);
							
							if(model.get(position).getAnswer().equals(model.get(position).getOpd()))
							{
								myScore++;
								
							}
							else
							{
								my_ans.put(position, model.get(position).getOpd());
							}
						}
						else
						{
							cb_d_state[position]=false;
						}
					}
				});			
					
					return convertView;
	
				}
				

				@Override
				public int getCount() {
					// The number of questions loaded; the state arrays and id offsets above hold
					// only for the sizes given there.
					return model.size();

				}
				
				
				@Override
				public Object getItem(int arg0) {
					return model.get(arg0);
				}

				
				@Override
				public long getItemId(int arg0) {
					// The list position doubles as the item id.
					return arg0;
				}

		}//end of Listadapter class
			
			//view holder custom class
			public class ViewHolder
			{
				TextView tv_question;
				CheckBox cb_opa,cb_opb,cb_opc,cb_opd;
				
			}

			private class MyAsync extends AsyncTask<Void, Void, Void>
			{
				
				/**
				 * The name typed in the dialog, captured when the task is made.
				 */
				String pname;
				
				public MyAsync(String name)
				{
					this.pname=name;
				}
			
				@Override
				protected void onPreExecute() {
					super.onPreExecute();
					PD=new ProgressDialog(context);
					PD.setTitle("Please Wait..");
					PD.setMessage("Loading...");
					PD.setCancelable(false);
					PD.show();
				}


				@Override
				protected Void doInBackground(Void... arg0) {
					// No work is done off the main thread; all the saving happens in
					// onPostExecute.
					return null;
				}
				
				  @Override
				  protected void onPostExecute(Void result) {
					  super.onPostExecute(result);
							  //Store the score in database for later display.
							  PD.dismiss();
							  // The helper from onCreate is closed, and open() builds a new one, so the
							  // insert has a writable database even if onDestroy closed it first.
							  mydb.close();
							  mydb.open();
							mydb.addScore(pname, String.valueOf(myScore), took_time, level);
							mydb.close();
			
							// persons only collects results saved during this activity instance.
							person = new Person(pname,String.valueOf(myScore),took_time,level);
							persons.add(person);
							
				  }
			}
			
			@Override
			public void onClick(View v) {
				switch(v.getId())
				{
				case R.id.bt_submit:
						// Stopping the timer keeps onFinish from opening a second scorecard later.
						countDownTimer.cancel();
						alertMessageDialog();
				break;
				case R.id.bt_cancel:
						// Leaves without opening the dialog, so nothing is saved.
						finish();
				break;
				
				default:
					break;
					
				
				}
				
			}
			
			//ads handle code
			@Override
			  protected void onResume() {
			    if (mAdView != null) {
			      mAdView.resume();
			    }
			    if (mInterstitialAd != null) {
			    	   // Starts a fresh interstitial load on every resume, reusing the request
			    	   // built in onCreate.
			    	   mInterstitialAd.loadAd(adRequestInterstitial);
			    	}
			    super.onResume();
			  }

			  @Override
			  public void onPause() {
			    if (mAdView != null) {
			      mAdView.pause();
			    }
			    super.onPause();
			  }

			  @Override
			  public void onDestroy() {
			    // Destroy the AdView.
			    if (mAdView != null) {
			      mAdView.destroy();
			    }
			    // A timer left running would open the scorecard on this closed screen.
			    countDownTimer.cancel();
			    // Closes the ScoreDB that onCreate opened.
			    mydb.close();
			    super.onDestroy();
			  }
			  
}
