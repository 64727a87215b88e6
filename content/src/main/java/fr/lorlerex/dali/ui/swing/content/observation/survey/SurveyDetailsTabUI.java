/*
 * Builds and wires a Swing tab that shows and edits one survey's details. It covers location, date
 * and time, program, name, bottom depth, observers, campaign, comment, location and survey
 * coordinates, positioning, a nested table of ungrouped measurements, and read-only life-cycle
 * dates and comments. Every constructor ends in $initialize, which calls handler.beforeInit,
 * creates each component and registers it in $objectMap by id, registers the data bindings, runs
 * $completeSetup to assemble the component tree and attach the model, then calls
 * handler.afterInit. The SurveyDetailsTabUIModel is read from the JAXX context rather than created
 * here, and every binding that reads it skips its body while it is null. Values reach the screen
 * through property-change bindings keyed on model property names, while user input leaves through
 * bean editors given the model and a property name, or through event methods that forward to
 * SurveyDetailsTabUIHandler with a property name.
 */
package fr.lorlerex.dali.ui.swing.content.observation.survey;

import fr.lorlerex.dali.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.dali.dto.data.survey.CampaignDTO;
import fr.lorlerex.dali.dto.referential.LocationDTO;
import fr.lorlerex.dali.dto.referential.PersonDTO;
import fr.lorlerex.dali.dto.referential.PositioningSystemDTO;
import fr.lorlerex.dali.ui.swing.DaliHelpBroker;
import fr.lorlerex.dali.ui.swing.content.observation.survey.measurement.ungrouped.SurveyMeasurementsUngroupedTableUI;
import fr.lorlerex.dali.ui.swing.util.DaliUI;
import fr.lorlerex.dali.ui.swing.util.plaf.BorderValidationUI;
import fr.lorlerex.quadrige3.core.dao.technical.Dates;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedBeanDoubleList;
import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox;
import fr.lorlerex.quadrige3.ui.swing.component.coordinate.CoordinateEditor;
import fr.lorlerex.quadrige3.ui.swing.component.date.JLocalDatePicker;
import fr.lorlerex.quadrige3.ui.swing.component.number.NumberEditor;
import fr.lorlerex.quadrige3.ui.swing.component.time.LocalTimeEditor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import jaxx.runtime.JAXXBinding;
import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObject;
import jaxx.runtime.JAXXObjectDescriptor;
import jaxx.runtime.JAXXUtil;
import jaxx.runtime.JAXXValidator;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.context.DefaultJAXXContext;
import jaxx.runtime.swing.CardLayout2Ext;
import jaxx.runtime.swing.Table;
import jaxx.runtime.swing.help.JAXXHelpUI;
import jaxx.runtime.validator.swing.SwingValidator;
import jaxx.runtime.validator.swing.SwingValidatorUtil;
import jaxx.runtime.validator.swing.meta.Validator;
import jaxx.runtime.validator.swing.meta.ValidatorField;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;
import org.nuiton.validator.NuitonValidatorScope;

/**
 * Swing panel that also acts as a JAXX object, validator host and help-aware UI. It keeps every
 * component of the tab as a field with a getter, and holds its own binding, object and context
 * tables. Whatever layout a constructor passes to JPanel, $initialize replaces it with
 * BorderLayout, and the only child added directly to the panel is the scroll pane $JScrollPane0.
 */
public class SurveyDetailsTabUI extends JPanel implements JAXXHelpUI<DaliHelpBroker>, DaliUI<SurveyDetailsTabUIModel, SurveyDetailsTabUIHandler>, JAXXObject, JAXXValidator {


  /** Constant <code>BINDING_BOTTOM_DEPTH_EDITOR_ENABLED="bottomDepthEditor.enabled"</code> */
  public static final String BINDING_BOTTOM_DEPTH_EDITOR_ENABLED = "bottomDepthEditor.enabled";
  /** Constant <code>BINDING_BOTTOM_DEPTH_EDITOR_NUMBER_PATTERN="bottomDepthEditor.numberPattern"</code> */
  public static final String BINDING_BOTTOM_DEPTH_EDITOR_NUMBER_PATTERN = "bottomDepthEditor.numberPattern";
  /** Constant <code>BINDING_BOTTOM_DEPTH_EDITOR_NUMBER_VALUE="bottomDepthEditor.numberValue"</code> */
  public static final String BINDING_BOTTOM_DEPTH_EDITOR_NUMBER_VALUE = "bottomDepthEditor.numberValue";
  /** Constant <code>BINDING_CAMPAIGN_COMBO_ENABLED="campaignCombo.enabled"</code> */
  public static final String BINDING_CAMPAIGN_COMBO_ENABLED = "campaignCombo.enabled";
  /** Constant <code>BINDING_CAMPAIGN_COMBO_SELECTED_ITEM="campaignCombo.selectedItem"</code> */
  public static final String BINDING_CAMPAIGN_COMBO_SELECTED_ITEM = "campaignCombo.selectedItem";
  /** Constant <code>BINDING_COMMENT_EDITOR_ENABLED="commentEditor.enabled"</code> */
  public static final String BINDING_COMMENT_EDITOR_ENABLED = "commentEditor.enabled";
  /** Constant <code>BINDING_COMMENT_EDITOR_TEXT="commentEditor.text"</code> */
  public static final String BINDING_COMMENT_EDITOR_TEXT = "commentEditor.text";
  /** Constant <code>BINDING_CONTROL_DATE_EDITOR_TEXT="controlDateEditor.text"</code> */
  public static final String BINDING_CONTROL_DATE_EDITOR_TEXT = "controlDateEditor.text";
  /** Constant <code>BINDING_DATE_EDITOR_ENABLED="dateEditor.enabled"</code> */
  public static final String BINDING_DATE_EDITOR_ENABLED = "dateEditor.enabled";
  /** Constant <code>BINDING_DATE_EDITOR_LOCAL_DATE="dateEditor.localDate"</code> */
  public static final String BINDING_DATE_EDITOR_LOCAL_DATE = "dateEditor.localDate";
  /** Constant <code>BINDING_LOCATION_COMBO_ENABLED="locationCombo.enabled"</code> */
  public static final String BINDING_LOCATION_COMBO_ENABLED = "locationCombo.enabled";
  /** Constant <code>BINDING_LOCATION_COMBO_SELECTED_ITEM="locationCombo.selectedItem"</code> */
  public static final String BINDING_LOCATION_COMBO_SELECTED_ITEM = "locationCombo.selectedItem";
  /** Constant <code>BINDING_LOCATION_MAX_LATITUDE_EDITOR_NUMBER_VALUE="locationMaxLatitudeEditor.numberValue"</code> */
  public static final String BINDING_LOCATION_MAX_LATITUDE_EDITOR_NUMBER_VALUE = "locationMaxLatitudeEditor.numberValue";
  /** Constant <code>BINDING_LOCATION_MAX_LONGITUDE_EDITOR_NUMBER_VALUE="locationMaxLongitudeEditor.numberValue"</code> */
  public static final String BINDING_LOCATION_MAX_LONGITUDE_EDITOR_NUMBER_VALUE = "locationMaxLongitudeEditor.numberValue";
  /** Constant <code>BINDING_LOCATION_MIN_LATITUDE_EDITOR_NUMBER_VALUE="locationMinLatitudeEditor.numberValue"</code> */
  public static final String BINDING_LOCATION_MIN_LATITUDE_EDITOR_NUMBER_VALUE = "locationMinLatitudeEditor.numberValue";
  /** Constant <code>BINDING_LOCATION_MIN_LONGITUDE_EDITOR_NUMBER_VALUE="locationMinLongitudeEditor.numberValue"</code> */
  public static final String BINDING_LOCATION_MIN_LONGITUDE_EDITOR_NUMBER_VALUE = "locationMinLongitudeEditor.numberValue";
  /** Constant <code>BINDING_NAME_EDITOR_ENABLED="nameEditor.enabled"</code> */
  public static final String BINDING_NAME_EDITOR_ENABLED = "nameEditor.enabled";
  /** Constant <code>BINDING_NAME_EDITOR_TEXT="nameEditor.text"</code> */
  public static final String BINDING_NAME_EDITOR_TEXT = "nameEditor.text";
  /** Constant <code>BINDING_OBSERVERS_DOUBLE_LIST_ENABLED="observersDoubleList.enabled"</code> */
  public static final String BINDING_OBSERVERS_DOUBLE_LIST_ENABLED = "observersDoubleList.enabled";
  /** Constant <code>BINDING_POSITIONING_COMBO_ENABLED="positioningCombo.enabled"</code> */
  public static final String BINDING_POSITIONING_COMBO_ENABLED = "positioningCombo.enabled";
  /** Constant <code>BINDING_POSITIONING_COMBO_SELECTED_ITEM="positioningCombo.selectedItem"</code> */
  public static final String BINDING_POSITIONING_COMBO_SELECTED_ITEM = "positioningCombo.selectedItem";
  /** Constant <code>BINDING_POSITIONING_COMMENT_EDITOR_ENABLED="positioningCommentEditor.enabled"</code> */
  public static final String BINDING_POSITIONING_COMMENT_EDITOR_ENABLED = "positioningCommentEditor.enabled";
  /** Constant <code>BINDING_POSITIONING_COMMENT_EDITOR_TEXT="positioningCommentEditor.text"</code> */
  public static final String BINDING_POSITIONING_COMMENT_EDITOR_TEXT = "positioningCommentEditor.text";
  /** Constant <code>BINDING_PROGRAM_COMBO_ENABLED="programCombo.enabled"</code> */
  public static final String BINDING_PROGRAM_COMBO_ENABLED = "programCombo.enabled";
  /** Constant <code>BINDING_PROGRAM_COMBO_SELECTED_ITEM="programCombo.selectedItem"</code> */
  public static final String BINDING_PROGRAM_COMBO_SELECTED_ITEM = "programCombo.selectedItem";
  /** Constant <code>BINDING_QUALIFICATION_COMMENT_EDITOR_TEXT="qualificationCommentEditor.text"</code> */
  public static final String BINDING_QUALIFICATION_COMMENT_EDITOR_TEXT = "qualificationCommentEditor.text";
  /** Constant <code>BINDING_QUALIFICATION_DATE_EDITOR_TEXT="qualificationDateEditor.text"</code> */
  public static final String BINDING_QUALIFICATION_DATE_EDITOR_TEXT = "qualificationDateEditor.text";
  /** Constant <code>BINDING_SURVEY_LATITUDE_MAX_EDITOR_ENABLED="surveyLatitudeMaxEditor.enabled"</code> */
  public static final String BINDING_SURVEY_LATITUDE_MAX_EDITOR_ENABLED = "surveyLatitudeMaxEditor.enabled";
  /** Constant <code>BINDING_SURVEY_LATITUDE_MAX_EDITOR_NUMBER_VALUE="surveyLatitudeMaxEditor.numberValue"</code> */
  public static final String BINDING_SURVEY_LATITUDE_MAX_EDITOR_NUMBER_VALUE = "surveyLatitudeMaxEditor.numberValue";
  /** Constant <code>BINDING_SURVEY_LATITUDE_MIN_EDITOR_ENABLED="surveyLatitudeMinEditor.enabled"</code> */
  public static final String BINDING_SURVEY_LATITUDE_MIN_EDITOR_ENABLED = "surveyLatitudeMinEditor.enabled";
  /** Constant <code>BINDING_SURVEY_LATITUDE_MIN_EDITOR_NUMBER_VALUE="surveyLatitudeMinEditor.numberValue"</code> */
  public static final String BINDING_SURVEY_LATITUDE_MIN_EDITOR_NUMBER_VALUE = "surveyLatitudeMinEditor.numberValue";
  /** Constant <code>BINDING_SURVEY_LONGITUDE_MAX_EDITOR_ENABLED="surveyLongitudeMaxEditor.enabled"</code> */
  public static final String BINDING_SURVEY_LONGITUDE_MAX_EDITOR_ENABLED = "surveyLongitudeMaxEditor.enabled";
  /** Constant <code>BINDING_SURVEY_LONGITUDE_MAX_EDITOR_NUMBER_VALUE="surveyLongitudeMaxEditor.numberValue"</code> */
  public static final String BINDING_SURVEY_LONGITUDE_MAX_EDITOR_NUMBER_VALUE = "surveyLongitudeMaxEditor.numberValue";
  /** Constant <code>BINDING_SURVEY_LONGITUDE_MIN_EDITOR_ENABLED="surveyLongitudeMinEditor.enabled"</code> */
  public static final String BINDING_SURVEY_LONGITUDE_MIN_EDITOR_ENABLED = "surveyLongitudeMinEditor.enabled";
  /** Constant <code>BINDING_SURVEY_LONGITUDE_MIN_EDITOR_NUMBER_VALUE="surveyLongitudeMinEditor.numberValue"</code> */
  public static final String BINDING_SURVEY_LONGITUDE_MIN_EDITOR_NUMBER_VALUE = "surveyLongitudeMinEditor.numberValue";
  /** Constant <code>BINDING_TIME_EDITOR_ENABLED="timeEditor.enabled"</code> */
  public static final String BINDING_TIME_EDITOR_ENABLED = "timeEditor.enabled";
  /** Constant <code>BINDING_TIME_EDITOR_TIME_IN_SECOND="timeEditor.timeInSecond"</code> */
  public static final String BINDING_TIME_EDITOR_TIME_IN_SECOND = "timeEditor.timeInSecond";
  /** Constant <code>BINDING_UPDATE_DATE_EDITOR_TEXT="updateDateEditor.text"</code> */
  public static final String BINDING_UPDATE_DATE_EDITOR_TEXT = "updateDateEditor.text";
  /** Constant <code>BINDING_VALIDATION_COMMENT_EDITOR_TEXT="validationCommentEditor.text"</code> */
  public static final String BINDING_VALIDATION_COMMENT_EDITOR_TEXT = "validationCommentEditor.text";
  /** Constant <code>BINDING_VALIDATION_DATE_EDITOR_TEXT="validationDateEditor.text"</code> */
  public static final String BINDING_VALIDATION_DATE_EDITOR_TEXT = "validationDateEditor.text";

  /**
   * Compressed JAXX object descriptor, held as an opaque string. Nothing in this class reads it
   * except $getJAXXObjectDescriptor, which decodes it afresh on every call.
   */
  private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAANVbS28cWRUuO3b8jBO/H3mM8yA4ApWTzAKkJDOxu23Soe144nbIEAlT7r62a6iuqqm6nbTVMmIDC1jAAoFY8JJYsJgFSLMAIRAPzYDYABJsEEL8AYRYsEWcW69bt+reenQ5ICKl06l77nfO/c65r1On3/m71G9b0uW3lHZbtlo6VptIfrjy9OmjvbdQHZeRXbdUExuW5P7p6ZV6n0kjjeC5jaWrz6qk+7LXfblkNE1DR3qo952qNGzjIw3ZhwhhLF1ke9Rte3k7aL7TNluWjxoYxUP9zj//0fuVxue+2ytJbROs+wQMZTGtFx1JX1XqVRtYmgBNz5VlTdEPwAxL1Q/A3jPkWUlTbHtTaaK3pc9KA1XptKlYAIalK9mH7GA4/dsm6LJb1nN0VEZYUTW7puztVLC0vm/J6r6FmsiSG4qmyi1Vtl+AHXLd0DHAysaejaznClYNXXYR5O0YkGk6ek5jqb9pNJCGpY+fDPAGQaPop/cs4zPIwtIHhfBl+N8D6LPqSNKuQ8+hoaEAP1j6EOOpoMFD2CafT/yHFOHMtYfbdcvQtC1FRzexNEv81PY6hZqI+BDV21RUnTwGUiaYHs5DIjUdCE+5pCDLdhqrypHRAp+zk8TtXlKshtt+e62NqZUD14A4jdg3x+nltBHJOToszag7Xqgqe3EjnYdE8lK8A8TenoGleyFfvN1SGpZ6gF4N+9uLUHkPKboMxiK9gRpO51WjzWIPAeco0HmVbRwmjWsN1fFhZq2kE4wDbNbK8HVLrUNcRIAJQz7w3azADq0Obi3ozuKOmpZxYClN0YD8docL8ux6hA0dFgAhG6TRN3qGcVoNtfG6irQG2+MceAsbzTIy8aEIdTwk44PfycqI3mrugcym8w+PkDE2vsnThUhwhSfZLfJwlnzcowIBRFW1YW6Ms+EKz4jg64H8ZCBfNloQ/G6vUlcxuwr/oSgRu+pK01TUA13EbCAg8vYoaG2CTqFrvHZ2pZmNanGFfN9NxwJjxUIKEd4I+oy4PmddQheIwWvuUnUzaHsctM3StcCwGqpOJpgPs0g+aqFlAwRxqxEJ6Cc0PH2BDVUXycz7+hwZV9wfamaf1gNbZWo2DVeeRUo73SIiE7aICHyKFR7TDP0gkYTxQCKBhYUwC768UGkIUjyMhfAwUiGn3Q2b4/QF1ul+7NwK2po0IOxD48WGYq7CFgdnAmmSCVX3KRE1onvbrSC6KNika1GVG2M4EJthxWIcU8nZmGSEDTFolGUxqNIWgk55ovyAiUMKw4aKzsVFhepjsOJBxWATRnXONGyVhBn4WLRQhGVYnV/kyrDrKZWZD+uyUF21/UMOB3COJ0yWS47sLKs8vmZTUWY7ux2s13y9pfDSTdrfIB9fo6tHSz+wjJaJGs40wJLWzSG7iRT4hogmOQD0jt4btM3eYZTtVNiFf0xT91HpqK5Fpv7j6GS9HXj4m5RAIBhWDmTBMUOxcJzAb1N+4qKUn4+wsudg1ddUfLSuKQcivPGQjBDobMskp8Zy7Cwa0kVFxPYQL4Dzk3DGQzJCoEnvigJeTMKaYsWEcDMOB/tqPRVxNiYpBPXc/SrH3TPULu50+XGCZBBds6zkbEwyMm1+yhN9AMc2wzqie4vNos4z400xlisssneBJxwx+T2BtNBqSzrP3PHqti3TbAZNN/Q8k/qtFjyG+fQsngB5DE1u6mMukvoggE7rv2cm//STv7y77uc7DkH3NFc0lK6pSsNwwTHhvq4S1WfdZEcLq9oybPt3nklDNtJQ3c3lXOAYtu01g3Ggzznpy6S7/ECxDwGif+DPv/jVzKf/cErqXZeGNUNprCtEviIN4UMLWDC0Rtt8/b5j0eiLQfg8B3/74PK0r2oYWe4y2oetFvLOI2Wy3LhZgv59RbPh+RB5/hjZJH3kifaRawHEfMfJdhy3gboLHOoC+/eGfv2vye0f3vfp64HhzAvFKYX9n5ROq7qm6shJGBG3DwgSRCOmjVoNg+Z8eFkgyYRVKXoD93IHv3c+/xhjqwcW+13XUY/0daPeAmed7hAeYNyky1+dAZFvfyP4Iw/pNTsFuh/IVVrY2DLMFvRc7hwqekODzewA4ZKh76sHSzdk1V7xRcIXy6UbxxBSxDVOk3+IvCnA2AbBcHdX3gERjS6b5zkMjIYVpbM7vGuSRaN2ZAL++Q5JYO1U5LVypVZ5tLm7tbK5Vt2tvbm1xlHGzeqZKSp7wUIScxV9G4Jdb8Am5I6GUEZSGQ4rA0gnswNap7xW1SYjIg9BgGdLKI2SZkMPyeU5+zqWyp1V55s7d4/kOlxQMaqpGLS7LUt46YpzvvGOMMGVXsZE6soNvj2RbEOaTf35loVBb207Av7cAEKNR77CWKB0RSgvd5GBWarJtZUHzaZR8rhrM7e74jmCFMeJsgoZzOzDcGaHg4Sj3/eQ7N/juUwweYkMk2dQI4LrJBbOd4T5iOPAlnHWlqaq88yIZT/SLDnNhOAkxxDe+uhH7xhNgrgLz8VOiXkiV1dqldpOeW13o7IJgxlxk3tPFI1MikW6YlTjip0FJLx4+lqzRKY4xdO1b6KZGbFvYEtO9I13C+7WN9SQk/LNytNMvqGKT8g3UUqzT83ZyNT00wbcFZzNl+ULgAsdcZos7+yMp+XyhcAUz5RcMXApFgOPNj8mnqCX+RPUV10oChLSj117KJZ1zDtH41nObj0UMuXEPMSZpjwPhVSfkIdivGbw0DDs7NC3QlIT0qmmQg712DC0mmrWHI/MOR5xpcAfpkzMhC3d5O6vTJo3z0ljPfdJo571hMFPYGdfxBZFWpNOGrwcdb4JM98RZKXpbJlkZ4uNFQvzjBFkwtPs6WMmzUjo0FL4TDEXmhAUttvLiCh/X5BwP7ctXJ7gap2F7oxrlIhupV34mMCjW2mfFN0+T9mn1GXhlEo6IXBfk+Tz8UJH9F4k/6wSvY3J5+fR8Gmj+FlgPrzTUOBuXS18jVSU9m7nluhdVdekc2dXzu2dS3r380v4ku3lbqiht1PJG2rsxd7LzQAFb59SMkDsW6p8AXq2w1RsHIuSC74U9/DDVIXk0z/WCZcHUfXTrHpPiKedqT/KO3imyks4eF+Kn1kJV5bl0z/aocVeVPkEq5yI8BTTKrJ8Sic7seonqnshopvIyK48d0JEi62ypB/dFcRdb8Y6btJPrpMEPthxxm3dUjBGFmwLE53yWqmysVK9tbu1UqutPSYrf/i0ELIgYfNfpVLdLk7xorG8zqa1bMJIa+qoCctLnevwoFAug2J/b6EUkNcoXSe9qem5l5fwW0Dh/PakuPM7XDGWfeRTdOTei8huB89Wm+Ub/0QnWsMhnOeE4rRNJxMHp4AzP1dfwajJTIQtCubwEZ5KIUVhot7kELV4/foi/yKzePneot7SNFaCOZH5Iql7rENY3gOXqMblWJScM30pbjJQWF9TwK5S0TkhKs7JPj1e4YZEwZkirPPJy5WoHuY4cpEKb1SeoOz35fImqMnJu4PG6muoYfOsYSFJbrRHq3nyLi/RCh1qyCvxY4QMfgwKLnjmRGuCsl9s1zpl5x67b1hNBZPvS0GA7QSgSzc+TBeFsnP8bSJvr18SHbqjQ8zrrFjxkfi4QzjyxLmmRGudsvOznsBPiaJ2Q1C8uiofQzMdXkkVJekihyTag5sD5JRyZaeqkkDVEwa4G7a49WN582WCirHjSOqU5YzpxE2f8UvWsjNXTWDujSh2N+SJSuXy8ieoaxPy522FKWEnKMHLzt+lDifQ6J7IZUQwlLxvIAZeKLBzkoMXk4wjAzd0+dAtjksxgCmhy/uSSly6R71yle+V1MAWVxzmyJx2+KGc7J6EisT/mocS6hzTbBiI2DDY0t3indgRfzr+oi16vh/0MxWwz+8Gvwf0fhB3seMnn2JZjysEZ9w1o+a+Iavc+iigTIUJoJadI+/CVhxx/3WiV2XUzeWLydCcHF+h6+GWmz+K0jXg5ZV4bF2Is+VJ/0/JYn5q91Jiq+Rl+mKx5acA/4/YYn+rlmE5GNL831cyiRV3M+0ysdLIvIf28KiVO5GcMf+HD44JVwTpY/YHF1lS2pr3k92xu2CLsrin6g1YGF+LofeQz+HsSXJoP/UFPspMKgrp/PkEhPkMdgySekaSmUzA+UAmS76agHC78Fhey4TwpQSE+4VHsVYY4WFhHrYLI+wURkiv9khDMAsz+eXC8fD1LCcxy3hhY2nirlutvwh3BUvda2EkmPnfKMzMt3IUAhOY9/kw38tkyO8SEL5fGOGdwgg/KIzwbmGEHxUOtJ8VtuHnmRDeK4yQNIr3C4/iN4VHkY4AU1atO7+mKrSZ9UkJCJk2s0SETNtAIkL62SkN4ZeFEX4LCP8BbU8nxe9HAAA=";

  /** Constant <code>log</code> */
  private static final Log log = LogFactory.getLog(SurveyDetailsTabUI.class);

  private static final long serialVersionUID = 1L;

  /**
   * Ids of bindings whose processDataBinding is running at this moment. processDataBinding adds an
   * id before running the binding and removes it in a finally block, so a binding that indirectly
   * triggers itself again is skipped instead of recursing.
   */
  protected List<Object> $activeBindings;

  protected Map<String, Object> $bindingSources;

  /**
   * All registered bindings by id. Because this is a TreeMap, getDataBindings and the
   * JAXXUtil.applyDataBinding pass at the end of $completeSetup see the ids in sorted string
   * order, not registration order. Registering a second binding with an existing id replaces the
   * first.
   */
  protected final Map<String, JAXXBinding> $bindings;

  /**
   * Every component and helper created during $initialize, keyed by id, including the $-named
   * scroll panes and tables, 'model', 'broker', 'validator', and this panel as
   * 'surveyDetailsTabUI'. getObjectById and getValidator read from it.
   */
  protected Map<String, Object> $objectMap;

  protected Map<?, ?> $previousValues;

  /**
   * False until $completeSetup starts. While it is false, every addChildrenTo* method returns at
   * once, and applyDataBinding, processDataBinding and removeDataBinding skip the binding, so
   * nothing acts on a half-built tree. $initialize also checks it to refuse a second run.
   */
  private boolean allComponentsCreated;

  /**
   * Attaches the parent application UI before $initialize, so it is already set when
   * handler.beforeInit and the create methods run. Like every constructor, it first allocates the
   * binding, object and validator-id collections, which $initialize and the binding methods use
   * without null checks. The handler and delegateContext fields are already set by their
   * initializers at this point.
   */
  public SurveyDetailsTabUI(ApplicationUI parentUI) {
    this.$activeBindings = new ArrayList<>();
    this.$bindingSources = new HashMap<>();
    $bindings = new TreeMap<String, JAXXBinding>();
    $objectMap = new HashMap<String, Object>();
    this.$previousValues = new HashMap<>();
    this.validatorIds = new ArrayList<>();
    ApplicationUIUtil.setParentUI(this, parentUI);
    $initialize();
  }

  /**
   * Builds the tab with no parent context. Nothing has been placed in delegateContext before
   * createModel reads the model from it, and the model != null guards in the bindings keep a
   * missing model from failing there.
   */
  public SurveyDetailsTabUI() {
    this.$activeBindings = new ArrayList<>();
    this.$bindingSources = new HashMap<>();
    $bindings = new TreeMap<String, JAXXBinding>();
    $objectMap = new HashMap<String, Object>();
    this.$previousValues = new HashMap<>();
    this.validatorIds = new ArrayList<>();
    $initialize();
  }

  /**
   * JAXXUtil.initContext runs before $initialize, so that values from parentContext, such as the
   * SurveyDetailsTabUIModel that createModel fetches with getContextValue, are reachable while the
   * components are being built.
   */
  public SurveyDetailsTabUI(JAXXContext parentContext) {
    this.$activeBindings = new ArrayList<>();
    this.$bindingSources = new HashMap<>();
    $bindings = new TreeMap<String, JAXXBinding>();
    $objectMap = new HashMap<String, Object>();
    this.$previousValues = new HashMap<>();
    this.validatorIds = new ArrayList<>();
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * Passes doubleBuffered to JPanel; the rest of the setup is the same as the no-argument
   * constructor.
   */
  public SurveyDetailsTabUI(boolean doubleBuffered) {
    super(doubleBuffered);
    this.$activeBindings = new ArrayList<>();
    this.$bindingSources = new HashMap<>();
    $bindings = new TreeMap<String, JAXXBinding>();
    $objectMap = new HashMap<String, Object>();
    this.$previousValues = new HashMap<>();
    this.validatorIds = new ArrayList<>();
    $initialize();
  }

  /**
   * Combines the parent-context path with JPanel double buffering; initContext still runs before
   * $initialize so the model lookup can see the parent context.
   */
  public SurveyDetailsTabUI(JAXXContext parentContext, boolean doubleBuffered) {
    super(doubleBuffered);
    this.$activeBindings = new ArrayList<>();
    this.$bindingSources = new HashMap<>();
    $bindings = new TreeMap<String, JAXXBinding>();
    $objectMap = new HashMap<String, Object>();
    this.$previousValues = new HashMap<>();
    this.validatorIds = new ArrayList<>();
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * JPanel sets the given layout, but $initialize then calls setLayout(new BorderLayout()) before
   * $completeSetup adds $JScrollPane0, so the argument never governs the final layout.
   */
  public SurveyDetailsTabUI(LayoutManager layout) {
    super(layout);
    this.$activeBindings = new ArrayList<>();
    this.$bindingSources = new HashMap<>();
    $bindings = new TreeMap<String, JAXXBinding>();
    $objectMap = new HashMap<String, Object>();
    this.$previousValues = new HashMap<>();
    this.validatorIds = new ArrayList<>();
    $initialize();
  }

  /**
   * Like the layout constructor, but with parentContext installed before $initialize; the passed
   * layout is again replaced by BorderLayout.
   */
  public SurveyDetailsTabUI(JAXXContext parentContext, LayoutManager layout) {
    super(layout);
    this.$activeBindings = new ArrayList<>();
    this.$bindingSources = new HashMap<>();
    $bindings = new TreeMap<String, JAXXBinding>();
    $objectMap = new HashMap<String, Object>();
    this.$previousValues = new HashMap<>();
    this.validatorIds = new ArrayList<>();
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * Double buffering from JPanel is kept, while the layout argument is replaced by BorderLayout in
   * $initialize.
   */
  public SurveyDetailsTabUI(LayoutManager layout, boolean doubleBuffered) {
    super(layout, doubleBuffered);
    this.$activeBindings = new ArrayList<>();
    this.$bindingSources = new HashMap<>();
    $bindings = new TreeMap<String, JAXXBinding>();
    $objectMap = new HashMap<String, Object>();
    this.$previousValues = new HashMap<>();
    this.validatorIds = new ArrayList<>();
    $initialize();
  }

  /**
   * Fullest variant: JPanel receives the layout and buffering, initContext installs parentContext,
   * then $initialize builds the tab and swaps the layout for BorderLayout.
   */
  public SurveyDetailsTabUI(JAXXContext parentContext, LayoutManager layout, boolean doubleBuffered) {
    super(layout, doubleBuffered);
    this.$activeBindings = new ArrayList<>();
    this.$bindingSources = new HashMap<>();
    $bindings = new TreeMap<String, JAXXBinding>();
    $objectMap = new HashMap<String, Object>();
    this.$previousValues = new HashMap<>();
    this.validatorIds = new ArrayList<>();
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * Static accessor that decodes the compressed descriptor on every call and keeps no cached copy.
   */
  public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
  }

  /**
   * Attaches the binding's model listeners, then refreshes the component once through
   * processDataBinding. Before allComponentsCreated is set, or for an unknown id, the first step
   * is skipped and processDataBinding does nothing either, so the whole call has no effect.
   */
  public void applyDataBinding(String id) {
    if (allComponentsCreated && $bindings.containsKey(id)) getDataBinding(id).applyDataBinding();
    processDataBinding(id);
  }

  /**
   * Overridden only to widen java.awt.Component's protected firePropertyChange to public. This
   * lets code outside Component's subclasses and package raise property changes on this panel; the
   * behaviour is the superclass's.
   */
  @Override
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    super.firePropertyChange(propertyName, oldValue, newValue);
  }

  public Map<String, Object> get$objectMap() {
    return $objectMap;
  }

  /**
   * Returns null for an id that was never registered. applyDataBinding, processDataBinding and
   * removeDataBinding check containsKey first, so that null is never dereferenced.
   */
  public jaxx.runtime.JAXXBinding getDataBinding(String id) {
    return $bindings.get(id);
  }

  /**
   * Returns an array of the bindings in ascending id order, taken from the TreeMap values;
   * bindings registered later do not appear in an array already returned.
   */
  public jaxx.runtime.JAXXBinding[] getDataBindings() {
    return $bindings.values().toArray(new jaxx.runtime.JAXXBinding[$bindings.size()]);
  }

  /**
   * Looks up anything registered in $objectMap during $initialize, returning null for unknown ids.
   * getValidator uses it to fetch the 'validator' entry.
   */
  public Object getObjectById(String id) {
    return $objectMap.get(id);
  }

  /**
   * Runs one binding's model-to-component update under a re-entrancy guard. Without force, an id
   * already in $activeBindings returns at once: if setting locationCombo's item fires a change
   * that leads back to 'locationCombo.selectedItem', the inner call is dropped. With force, the
   * inner call runs and adds a second copy of the id. List.remove(Object) drops one copy per
   * finally block, so the list returns to its prior state as both calls unwind, even if the
   * binding throws.
   */
  public void processDataBinding(String id, boolean force) {
    if (!force && $activeBindings.contains(id)) return;
    $activeBindings.add(id);
    try {
      if (allComponentsCreated && $bindings.containsKey(id)) getDataBinding(id).processDataBinding();
    } finally {
      $activeBindings.remove(id);
    }
  }

  /**
   * Non-forced form, used by applyDataBinding, so a binding that is already running is never
   * re-entered through this path.
   */
  public void processDataBinding(String id) {
    processDataBinding(id, false);
  }

  /**
   * Stores the binding under its own id, replacing any earlier binding with that id without
   * removing the earlier one's listeners. It neither attaches listeners nor pushes a value; that
   * happens in applyDataBinding.
   */
  public void registerDataBinding(jaxx.runtime.JAXXBinding binding) {
    $bindings.put(binding.getId(), binding);
  }

  /**
   * Detaches the binding's model listeners but leaves it in $bindings, so a later applyDataBinding
   * with the same id can attach it again. Does nothing before allComponentsCreated or for unknown
   * ids.
   */
  public void removeDataBinding(String id) {
    if (allComponentsCreated && $bindings.containsKey(id)) getDataBinding(id).removeDataBinding();
  }

  /**
   * Per-instance context store. The getContextValue, setContextValue and removeContextValue
   * methods all forward here, and createModel reads the model from it.
   */
  protected final JAXXContext delegateContext = new DefaultJAXXContext();

  /**
   * Unnamed lookup that passes null as the name. The cast to T is unchecked under erasure, so a
   * stored value of the wrong type fails only where the caller uses the result.
   */
  public <T> T getContextValue(Class<T> clazz) {
    return (T) delegateContext.getContextValue(clazz, null);
  }

  @Override
  public <T> T getContextValue(Class<T> clazz, String name) {
    return (T) delegateContext.getContextValue(clazz, name);
  }

  public JAXXContext getDelegateContext() {
    return delegateContext;
  }

  /**
   * Walks up from this panel to the first ancestor of the requested class using
   * SwingUtil.getParentContainer; the cast is unchecked.
   */
  @Override
  public <O extends Container> O getParentContainer(Class<O> klazz) {
    return (O) SwingUtil.getParentContainer(this, klazz);
  }

  /**
   * Same ancestor search, but starting from the given root object instead of this panel.
   */
  public <O extends Container> O getParentContainer(Object root, Class<O> klazz) {
    return (O) SwingUtil.getParentContainer(root, klazz);
  }

  /**
   * Removes the entry stored with a null name, the form that setContextValue(context) uses.
   */
  public <T> void removeContextValue(Class<T> clazz) {
    delegateContext.removeContextValue(clazz, null);
  }

  @Override
  public <T> void removeContextValue(Class<T> clazz, String name) {
    delegateContext.removeContextValue(clazz, name);
  }

  /**
   * Stores the value with a null name, which is the form both the unnamed getContextValue and
   * createModel's lookup use.
   */
  @Override
  public <T> void setContextValue(T context) {
    delegateContext.setContextValue(context, null);
  }

  @Override
  public <T> void setContextValue(T context, String name) {
    delegateContext.setContextValue(context, name);
  }

  /**
   * Returns the object registered under id only if the id is in validatorIds, which
   * SwingValidatorUtil.detectValidators fills at the very end of $completeSetup. Before that, or
   * for ids that are not validators, it returns null rather than some other object from
   * $objectMap. The one validator this class puts into $objectMap is 'validator'.
   */
  public SwingValidator<?> getValidator(String id) {
    return (SwingValidator<?>) (validatorIds.contains(id) ? getObjectById(id) : null);
  }

  /**
   * Returns the list field itself. $completeSetup replaces the field with the detected list, so a
   * reference taken earlier still points to the empty list made in the constructor.
   */
  public List<String> getValidatorIds() {
    return validatorIds;
  }

  public void registerValidatorFields() {
    SwingValidatorUtil.detectValidatorFields(this);
  }

  // Event handlers below are looked up by name through JAXXUtil.getEventListener

  public void doActionPerformed__on__dateEditor(ActionEvent event) {
    // Every handler below starts with the same guarded debug log of the raw event; when debug is
    // off, this costs only the level check.
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    // Forwards the picked date to the handler under the property name 'date', the same name the
    // dateEditor.localDate binding listens on. This string must change together with that binding
    // if the model property is renamed.
    handler.setLocalDate(event, "date");
  }

  public void doActionPerformed__on__qualificationHistoryButton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    // Nothing from the event is passed on; the handler works from its own state to show the
    // qualification history.
    handler.showQualificationHistory();
  }

  public void doActionPerformed__on__showMapButton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    // The event is ignored apart from logging; handler.showMap does all the work behind the
    // button's map icon and tooltip.
    handler.showMap();
  }

  public void doActionPerformed__on__timeEditor(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    // Passes the edited time under 'time', the model property the timeEditor.timeInSecond binding
    // reads back through model.getTime.
    handler.setTimeInSecond(event, "time");
  }

  public void doActionPerformed__on__validationHistoryButton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    // Same pattern as the qualification history button, applied to the validation history.
    handler.showValidationHistory();
  }

  public void doFocusGained__on__$JScrollPane2(FocusEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    // Focus that lands on the scroll pane around the positioning comment is moved straight to the
    // text area inside it, so keyboard traversal into the pane ends in the editable field rather
    // than on the pane.
    positioningCommentEditor.requestFocus();
  }

  public void doFocusGained__on__commentScrollPane(FocusEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    // Same forwarding for the survey comment: focus on the scroll pane is handed to commentEditor.
    commentEditor.requestFocus();
  }

  public void doKeyReleased__on__commentEditor(KeyEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    // Fires on every key release in the comment area, including keys that change nothing. The
    // handler receives the event and 'comment', which matches the property the commentEditor.text
    // binding listens on.
    handler.setText(event, "comment");
  }

  public void doKeyReleased__on__nameEditor(KeyEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    // 'name' pairs with the nameEditor.text binding. The field's text reaches the handler after
    // each released key, not on Enter or focus loss.
    handler.setText(event, "name");
  }

  public void doKeyReleased__on__positioningCommentEditor(KeyEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    // 'positioningComment' pairs with the positioningCommentEditor.text binding, in the same
    // key-release pattern as the other text fields.
    handler.setText(event, "positioningComment");
  }

  @ValidatorField(validatorId = "validator", propertyName = "bottomDepth", editorName = "bottomDepthEditor")
  protected NumberEditor bottomDepthEditor;

  protected JLabel bottomDepthLabel;

  protected JPanel bottomPanel;

  /**
   * Help broker rooted at 'dali.home.help', created by createBroker and used by showHelp.
   * registerHelpId installs help through whichever broker it is given, which need not be this one.
   */
  protected DaliHelpBroker broker;

  @ValidatorField(validatorId = "validator", propertyName = "campaign", editorName = "campaignCombo")
  protected ExtendedComboBox<CampaignDTO> campaignCombo;

  protected JLabel campaignLabel;

  protected JTextArea commentEditor;

  protected JLabel commentLabel;

  /**
   * Validation for 'comment' is attached to the scroll pane, not to the text area inside it, so
   * the boxed component that $Table0 holds is the pane.
   */
  @ValidatorField(validatorId = "validator", propertyName = "comment", editorName = "commentScrollPane")
  protected JScrollPane commentScrollPane;

  /**
   * Disabled at creation and filled only by the controlDateEditor.text binding, yet still
   * registered as the editor for 'controlDate'.
   */
  @ValidatorField(validatorId = "validator", propertyName = "controlDate", editorName = "controlDateEditor")
  protected JTextField controlDateEditor;

  protected JLabel controlDateLabel;

  @ValidatorField(validatorId = "validator", propertyName = "date", editorName = "dateEditor")
  protected JLocalDatePicker dateEditor;

  protected JLabel dateLabel;

  /**
   * Created by a field initializer, so it exists before any constructor body runs and $initialize
   * can call beforeInit on it. A subclass overriding createHandler has its override run before
   * that subclass's own fields are initialized.
   */
  protected final SurveyDetailsTabUIHandler handler = createHandler();

  protected JLabel latitudeLabel;

  protected JLabel latitudeMaxLabel;

  protected JLabel latitudeMinLabel;

  protected JPanel lifeCyclePanel;

  @ValidatorField(validatorId = "validator", propertyName = "location", editorName = "locationCombo")
  protected ExtendedComboBox<LocationDTO> locationCombo;

  /**
   * jaxx Table laid out with GridBagConstraints; it holds the four location coordinate editors and
   * their labels.
   */
  protected Table locationCoordinatePanel;

  protected JLabel locationLabel;

  @ValidatorField(validatorId = "validator", propertyName = "locationMaxLatitude", editorName = "locationMaxLatitudeEditor")
  protected CoordinateEditor locationMaxLatitudeEditor;

  @ValidatorField(validatorId = "validator", propertyName = "locationMaxLongitude", editorName = "locationMaxLongitudeEditor")
  protected CoordinateEditor locationMaxLongitudeEditor;

  @ValidatorField(validatorId = "validator", propertyName = "locationMinLatitude", editorName = "locationMinLatitudeEditor")
  protected CoordinateEditor locationMinLatitudeEditor;

  @ValidatorField(validatorId = "validator", propertyName = "locationMinLongitude", editorName = "locationMinLongitudeEditor")
  protected CoordinateEditor locationMinLongitudeEditor;

  protected JLabel longitudeLabel;

  protected JLabel longitudeMaxLabel;

  protected JLabel longitudeMinLabel;

  protected JPanel mainPanel;

  /**
   * Taken from the JAXX context in createModel and never constructed here. If that lookup yields
   * null, the bindings do nothing, and the bean editors and validator are given null.
   */
  protected SurveyDetailsTabUIModel model;

  @ValidatorField(validatorId = "validator", propertyName = "name", editorName = "nameEditor")
  protected JTextField nameEditor;

  protected JLabel nameLabel;

  /**
   * Validation for 'observers' is shown on the editable double list. The property the list itself
   * edits, set in createObserversDoubleList, is 'selectedObservers'.
   */
  @ValidatorField(validatorId = "validator", propertyName = "observers", editorName = "observersDoubleList")
  protected ExtendedBeanDoubleList<PersonDTO> observersDoubleList;

  /**
   * Disabled at creation and placed inside $JScrollPane1 as the 'observersList' card, the
   * read-only alternative to the double list.
   */
  protected JList<PersonDTO> observersList;

  protected JPanel observersPanel;

  /**
   * Card layout of observersPanel, holding the cards 'observersList' and 'observersDoubleList'. It
   * must exist before createObserversPanel runs, because that method installs it; $initialize
   * creates it early for that reason.
   */
  protected CardLayout2Ext observersPanelLayout;

  @ValidatorField(validatorId = "validator", propertyName = "positioning", editorName = "positioningCombo")
  protected ExtendedComboBox<PositioningSystemDTO> positioningCombo;

  protected JTextArea positioningCommentEditor;

  protected JLabel positioningCommentLabel;

  protected JLabel positioningLabel;

  protected Table positioningPanel;

  protected JLabel positioningPrecisionLabel;

  /**
   * A JLabel registered as the editor for 'positioningPrecision'; it only displays text and has no
   * binding in this class.
   */
  @ValidatorField(validatorId = "validator", propertyName = "positioningPrecision", editorName = "positioningPrecisionText")
  protected JLabel positioningPrecisionText;

  @ValidatorField(validatorId = "validator", propertyName = "program", editorName = "programCombo")
  protected ExtendedComboBox<ProgramDTO> programCombo;

  protected JLabel programLabel;

  protected JTextArea qualificationCommentEditor;

  protected JLabel qualificationCommentLabel;

  @ValidatorField(validatorId = "validator", propertyName = "qualificationComment", editorName = "qualificationCommentPanel")
  protected JScrollPane qualificationCommentPanel;

  @ValidatorField(validatorId = "validator", propertyName = "qualificationDate", editorName = "qualificationDateEditor")
  protected JTextField qualificationDateEditor;

  protected JLabel qualificationDateLabel;

  protected JButton qualificationHistoryButton;

  protected JTextField qualityFlagEditor;

  protected JLabel qualityFlagLabel;

  protected JTextField recorderDepartmentEditor;

  protected JLabel recorderDepartmentLabel;

  protected JButton showMapButton;

  protected JPanel surveyCoordinatePanel;

  /**
   * Self-reference, so the panel can be registered in $objectMap under 'surveyDetailsTabUI' like
   * any other component.
   */
  protected SurveyDetailsTabUI surveyDetailsTabUI = this;

  protected JLabel surveyLatitudeLabel;

  @ValidatorField(validatorId = "validator", propertyName = "latitudeMax", editorName = "surveyLatitudeMaxEditor")
  protected CoordinateEditor surveyLatitudeMaxEditor;

  protected JLabel surveyLatitudeMaxLabel;

  @ValidatorField(validatorId = "validator", propertyName = "latitudeMin", editorName = "surveyLatitudeMinEditor")
  protected CoordinateEditor surveyLatitudeMinEditor;

  protected JLabel surveyLatitudeMinLabel;

  protected JLabel surveyLongitudeLabel;

  @ValidatorField(validatorId = "validator", propertyName = "longitudeMax", editorName = "surveyLongitudeMaxEditor")
  protected CoordinateEditor surveyLongitudeMaxEditor;

  protected JLabel surveyLongitudeMaxLabel;

  @ValidatorField(validatorId = "validator", propertyName = "longitudeMin", editorName = "surveyLongitudeMinEditor")
  protected CoordinateEditor surveyLongitudeMinEditor;

  protected JLabel surveyLongitudeMinLabel;

  @ValidatorField(validatorId = "validator", propertyName = "time", editorName = "timeEditor")
  protected LocalTimeEditor timeEditor;

  /**
   * Nested measurements table, built with this panel as its context; validation of
   * 'ungroupedTableUIModel' is reported on it.
   */
  @ValidatorField(validatorId = "validator", propertyName = "ungroupedTableUIModel", editorName = "ungroupedTable")
  protected SurveyMeasurementsUngroupedTableUI ungroupedTable;

  @ValidatorField(validatorId = "validator", propertyName = "updateDate", editorName = "updateDateEditor")
  protected JTextField updateDateEditor;

  protected JLabel updateDateLabel;

  protected JTextArea validationCommentEditor;

  protected JLabel validationCommentLabel;

  @ValidatorField(validatorId = "validator", propertyName = "validationComment", editorName = "validationCommentPanel")
  protected JScrollPane validationCommentPanel;

  @ValidatorField(validatorId = "validator", propertyName = "validationDate", editorName = "validationDateEditor")
  protected JTextField validationDateEditor;

  protected JLabel validationDateLabel;

  protected JButton validationHistoryButton;

  @Validator(validatorId = "validator")
  protected SwingValidator<SurveyDetailsTabUIModel> validator;

  /**
   * Validator ids found by SwingValidatorUtil.detectValidators. The list is empty until the end of
   * $completeSetup, so getValidator returns null until then.
   */
  protected List<String> validatorIds;

  /**
   * $JPanel0 lays the location-coordinate, survey-coordinate and positioning panels side by side
   * in a one-row GridLayout inside bottomPanel.
   */
  private JPanel $JPanel0;

  /**
   * $JPanel1 holds only showMapButton and sits on the line-end side of surveyCoordinatePanel.
   */
  private JPanel $JPanel1;

  /**
   * $JScrollPane0 is the panel's only direct child and scrolls mainPanel; $completeSetup removes
   * its border.
   */
  private JScrollPane $JScrollPane0;

  /**
   * $JScrollPane1 wraps the read-only observersList card and gets a 5-pixel empty border.
   */
  private JScrollPane $JScrollPane1;

  /**
   * $JScrollPane2 wraps positioningCommentEditor and forwards focus to it through
   * doFocusGained__on__$JScrollPane2.
   */
  private JScrollPane $JScrollPane2;

  /**
   * $Table0 is the main form grid: location, date, time, program, name, bottom depth, campaign,
   * comment and the observers panel.
   */
  private Table $Table0;

  /**
   * $Table1 is the survey coordinate grid: start and end latitude and longitude.
   */
  private Table $Table1;

  /**
   * $Table2 is the life-cycle grid, with the recorder department, the quality flag and four
   * formatted dates, placed at the top of lifeCyclePanel.
   */
  private Table $Table2;

  /**
   * $Table3 holds the validation and qualification comments with their history buttons, and fills
   * the rest of lifeCyclePanel.
   */
  private Table $Table3;

  public NumberEditor getBottomDepthEditor() {
    return bottomDepthEditor;
  }

  public JLabel getBottomDepthLabel() {
    return bottomDepthLabel;
  }

  public JPanel getBottomPanel() {
    return bottomPanel;
  }

  @Override
  public DaliHelpBroker getBroker() {
    return this.broker;
  }

  public ExtendedComboBox<CampaignDTO> getCampaignCombo() {
    return campaignCombo;
  }

  public JLabel getCampaignLabel() {
    return campaignLabel;
  }

  public JTextArea getCommentEditor() {
    return commentEditor;
  }

  public JLabel getCommentLabel() {
    return commentLabel;
  }

  public JScrollPane getCommentScrollPane() {
    return commentScrollPane;
  }

  public JTextField getControlDateEditor() {
    return controlDateEditor;
  }

  public JLabel getControlDateLabel() {
    return controlDateLabel;
  }

  public JLocalDatePicker getDateEditor() {
    return dateEditor;
  }

  public JLabel getDateLabel() {
    return dateLabel;
  }

  /**
   * Always the same instance for the panel's lifetime: the field is final and set before the
   * constructor body runs.
   */
  @Override
  public SurveyDetailsTabUIHandler getHandler() {
    return handler;
  }

  public JLabel getLatitudeLabel() {
    return latitudeLabel;
  }

  public JLabel getLatitudeMaxLabel() {
    return latitudeMaxLabel;
  }

  public JLabel getLatitudeMinLabel() {
    return latitudeMinLabel;
  }

  public JPanel getLifeCyclePanel() {
    return lifeCyclePanel;
  }

  public ExtendedComboBox<LocationDTO> getLocationCombo() {
    return locationCombo;
  }

  public Table getLocationCoordinatePanel() {
    return locationCoordinatePanel;
  }

  public JLabel getLocationLabel() {
    return locationLabel;
  }

  public CoordinateEditor getLocationMaxLatitudeEditor() {
    return locationMaxLatitudeEditor;
  }

  public CoordinateEditor getLocationMaxLongitudeEditor() {
    return locationMaxLongitudeEditor;
  }

  public CoordinateEditor getLocationMinLatitudeEditor() {
    return locationMinLatitudeEditor;
  }

  public CoordinateEditor getLocationMinLongitudeEditor() {
    return locationMinLongitudeEditor;
  }

  public JLabel getLongitudeLabel() {
    return longitudeLabel;
  }

  public JLabel getLongitudeMaxLabel() {
    return longitudeMaxLabel;
  }

  public JLabel getLongitudeMinLabel() {
    return longitudeMinLabel;
  }

  public JPanel getMainPanel() {
    return mainPanel;
  }

  /**
   * Returns whatever createModel found in the context, which may be null.
   */
  @Override
  public SurveyDetailsTabUIModel getModel() {
    return model;
  }

  public JTextField getNameEditor() {
    return nameEditor;
  }

  public JLabel getNameLabel() {
    return nameLabel;
  }

  public ExtendedBeanDoubleList<PersonDTO> getObserversDoubleList() {
    return observersDoubleList;
  }

  public JList<PersonDTO> getObserversList() {
    return observersList;
  }

  public JPanel getObserversPanel() {
    return observersPanel;
  }

  public CardLayout2Ext getObserversPanelLayout() {
    return observersPanelLayout;
  }

  public ExtendedComboBox<PositioningSystemDTO> getPositioningCombo() {
    return positioningCombo;
  }

  public JTextArea getPositioningCommentEditor() {
    return positioningCommentEditor;
  }

  public JLabel getPositioningCommentLabel() {
    return positioningCommentLabel;
  }

  public JLabel getPositioningLabel() {
    return positioningLabel;
  }

  public Table getPositioningPanel() {
    return positioningPanel;
  }

  public JLabel getPositioningPrecisionLabel() {
    return positioningPrecisionLabel;
  }

  public JLabel getPositioningPrecisionText() {
    return positioningPrecisionText;
  }

  public ExtendedComboBox<ProgramDTO> getProgramCombo() {
    return programCombo;
  }

  public JLabel getProgramLabel() {
    return programLabel;
  }

  public JTextArea getQualificationCommentEditor() {
    return qualificationCommentEditor;
  }

  public JLabel getQualificationCommentLabel() {
    return qualificationCommentLabel;
  }

  public JScrollPane getQualificationCommentPanel() {
    return qualificationCommentPanel;
  }

  public JTextField getQualificationDateEditor() {
    return qualificationDateEditor;
  }

  public JLabel getQualificationDateLabel() {
    return qualificationDateLabel;
  }

  public JButton getQualificationHistoryButton() {
    return qualificationHistoryButton;
  }

  public JTextField getQualityFlagEditor() {
    return qualityFlagEditor;
  }

  public JLabel getQualityFlagLabel() {
    return qualityFlagLabel;
  }

  public JTextField getRecorderDepartmentEditor() {
    return recorderDepartmentEditor;
  }

  public JLabel getRecorderDepartmentLabel() {
    return recorderDepartmentLabel;
  }

  public JButton getShowMapButton() {
    return showMapButton;
  }

  public JPanel getSurveyCoordinatePanel() {
    return surveyCoordinatePanel;
  }

  public JLabel getSurveyLatitudeLabel() {
    return surveyLatitudeLabel;
  }

  public CoordinateEditor getSurveyLatitudeMaxEditor() {
    return surveyLatitudeMaxEditor;
  }

  public JLabel getSurveyLatitudeMaxLabel() {
    return surveyLatitudeMaxLabel;
  }

  public CoordinateEditor getSurveyLatitudeMinEditor() {
    return surveyLatitudeMinEditor;
  }

  public JLabel getSurveyLatitudeMinLabel() {
    return surveyLatitudeMinLabel;
  }

  public JLabel getSurveyLongitudeLabel() {
    return surveyLongitudeLabel;
  }

  public CoordinateEditor getSurveyLongitudeMaxEditor() {
    return surveyLongitudeMaxEditor;
  }

  public JLabel getSurveyLongitudeMaxLabel() {
    return surveyLongitudeMaxLabel;
  }

  public CoordinateEditor getSurveyLongitudeMinEditor() {
    return surveyLongitudeMinEditor;
  }

  public JLabel getSurveyLongitudeMinLabel() {
    return surveyLongitudeMinLabel;
  }

  public LocalTimeEditor getTimeEditor() {
    return timeEditor;
  }

  public SurveyMeasurementsUngroupedTableUI getUngroupedTable() {
    return ungroupedTable;
  }

  public JTextField getUpdateDateEditor() {
    return updateDateEditor;
  }

  public JLabel getUpdateDateLabel() {
    return updateDateLabel;
  }

  public JTextArea getValidationCommentEditor() {
    return validationCommentEditor;
  }

  public JLabel getValidationCommentLabel() {
    return validationCommentLabel;
  }

  public JScrollPane getValidationCommentPanel() {
    return validationCommentPanel;
  }

  public JTextField getValidationDateEditor() {
    return validationDateEditor;
  }

  public JLabel getValidationDateLabel() {
    return validationDateLabel;
  }

  public JButton getValidationHistoryButton() {
    return validationHistoryButton;
  }

  public SwingValidator<SurveyDetailsTabUIModel> getValidator() {
    return validator;
  }

  /**
   * Protected accessors for the unnamed containers, reachable from subclasses and the same package
   * only.
   */
  protected JPanel get$JPanel0() {
    return this.$JPanel0;
  }

  protected JPanel get$JPanel1() {
    return this.$JPanel1;
  }

  protected JScrollPane get$JScrollPane0() {
    return this.$JScrollPane0;
  }

  protected JScrollPane get$JScrollPane1() {
    return this.$JScrollPane1;
  }

  protected JScrollPane get$JScrollPane2() {
    return this.$JScrollPane2;
  }

  protected Table get$Table0() {
    return this.$Table0;
  }

  protected Table get$Table1() {
    return this.$Table1;
  }

  protected Table get$Table2() {
    return this.$Table2;
  }

  protected Table get$Table3() {
    return this.$Table3;
  }

  /**
   * Installs the help id on the component through the broker argument, which may differ from this
   * panel's own broker field.
   */
  @Override
  public void registerHelpId(DaliHelpBroker broker, Component cmp, String helpId) {
    broker.installUI(cmp, helpId);
  }

  /**
   * Shows help for helpId through this panel's own broker, with this panel as the anchor
   * component.
   */
  public void showHelp(String helpId) {
    getBroker().showHelp(this, helpId);
  }

  /**
   * Stacks three rows from top to bottom with the BoxLayout set in createBottomPanel: the
   * coordinates row ($JPanel0), the measurements table boxed in a JXLayer, then lifeCyclePanel.
   * The add order is the on-screen order.
   */
  protected void addChildrenToBottomPanel() {
    if (!allComponentsCreated) return;
    bottomPanel.add($JPanel0);
    bottomPanel.add(SwingUtil.boxComponentWithJxLayer(ungroupedTable));
    bottomPanel.add(lifeCyclePanel);
  }

  /**
   * A JScrollPane displays its viewport's view, so the text area goes into the viewport rather
   * than into the pane. The qualification and validation comment panes and the three $JScrollPane
   * fields are filled the same way.
   */
  protected void addChildrenToCommentScrollPane() {
    if (!allComponentsCreated) return;
    commentScrollPane.getViewport().add(commentEditor);
  }

  /**
   * In the BorderLayout, $Table2 goes NORTH and keeps its preferred height. $Table3 is added
   * without a constraint, so it takes CENTER and receives any extra space.
   */
  protected void addChildrenToLifeCyclePanel() {
    if (!allComponentsCreated) return;
    lifeCyclePanel.add($Table2, BorderLayout.NORTH);
    lifeCyclePanel.add($Table3);
  }

  /**
   * Two rows, each holding a label, min label, min editor, max label and max editor. Only columns
   * 0, 2 and 4 carry weightx, so spare width is shared about 0.1 : 1 : 1; with 210 spare pixels,
   * column 0 gains 10 and each editor column 100. fill HORIZONTAL keeps components at their
   * preferred height, unlike the BOTH fill used in the other tables.
   */
  protected void addChildrenToLocationCoordinatePanel() {
    if (!allComponentsCreated) return;
    locationCoordinatePanel.add(latitudeLabel, new GridBagConstraints(0, 0, 1, 1, 0.1D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0));
    locationCoordinatePanel.add(latitudeMinLabel, new GridBagConstraints(1, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0));
    locationCoordinatePanel.add(SwingUtil.boxComponentWithJxLayer(locationMinLatitudeEditor), new GridBagConstraints(2, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0));
    locationCoordinatePanel.add(latitudeMaxLabel, new GridBagConstraints(3, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0));
    locationCoordinatePanel.add(SwingUtil.boxComponentWithJxLayer(locationMaxLatitudeEditor), new GridBagConstraints(4, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0));
    locationCoordinatePanel.add(longitudeLabel, new GridBagConstraints(0, 1, 1, 1, 0.1D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0));
    locationCoordinatePanel.add(longitudeMinLabel, new GridBagConstraints(1, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0));
    locationCoordinatePanel.add(SwingUtil.boxComponentWithJxLayer(locationMinLongitudeEditor), new GridBagConstraints(2, 1, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0));
    locationCoordinatePanel.add(longitudeMaxLabel, new GridBagConstraints(3, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0));
    locationCoordinatePanel.add(SwingUtil.boxComponentWithJxLayer(locationMaxLongitudeEditor), new GridBagConstraints(4, 1, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0));
  }

  /**
   * $Table0 is added without a constraint, so BorderLayout puts it in CENTER; bottomPanel goes to
   * PAGE_END at its preferred height.
   */
  protected void addChildrenToMainPanel() {
    if (!allComponentsCreated) return;
    mainPanel.add($Table0);
    mainPanel.add(bottomPanel, BorderLayout.PAGE_END);
  }

  /**
   * The constraint strings become card names in observersPanelLayout. Switching between the
   * read-only list and the editable double list has to use exactly 'observersList' and
   * 'observersDoubleList'.
   */
  protected void addChildrenToObserversPanel() {
    if (!allComponentsCreated) return;
    observersPanel.add($JScrollPane1, "observersList");
    observersPanel.add(SwingUtil.boxComponentWithJxLayer(observersDoubleList), "observersDoubleList");
  }

  /**
   * Three rows of label and field. Column 1 gets weightx 1.0 from the precision and comment rows,
   * and only the comment row has weighty 1.0, so all extra height goes to the positioning comment
   * pane.
   */
  protected void addChildrenToPositioningPanel() {
    if (!allComponentsCreated) return;
    positioningPanel.add(positioningLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    positioningPanel.add(SwingUtil.boxComponentWithJxLayer(positioningCombo), new GridBagConstraints(1, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    positioningPanel.add(positioningPrecisionLabel, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    positioningPanel.add(SwingUtil.boxComponentWithJxLayer(positioningPrecisionText), new GridBagConstraints(1, 1, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    positioningPanel.add(positioningCommentLabel, new GridBagConstraints(0, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    positioningPanel.add($JScrollPane2, new GridBagConstraints(1, 2, 1, 1, 1.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
  }

  protected void addChildrenToQualificationCommentPanel() {
    if (!allComponentsCreated) return;
    qualificationCommentPanel.getViewport().add(qualificationCommentEditor);
  }

  /**
   * In the BorderLayout, the map button strip is pinned to LINE_END (the right edge in
   * left-to-right orientation) and $Table1 fills CENTER.
   */
  protected void addChildrenToSurveyCoordinatePanel() {
    if (!allComponentsCreated) return;
    surveyCoordinatePanel.add($JPanel1, BorderLayout.LINE_END);
    surveyCoordinatePanel.add($Table1);
  }

  /**
   * Relies on $initialize having set BorderLayout beforehand, so the scroll pane lands in CENTER
   * and fills the panel.
   */
  protected void addChildrenToSurveyDetailsTabUI() {
    if (!allComponentsCreated) return;
    this.add($JScrollPane0);
  }

  protected void addChildrenToValidationCommentPanel() {
    if (!allComponentsCreated) return;
    validationCommentPanel.getViewport().add(validationCommentEditor);
  }

  /**
   * Sets the decoration class and attaches the model as the bean to validate. The model was
   * fetched in createModel, before createValidator ran, and this method runs only from
   * $completeSetup, after both; if the context supplied no model, the validator receives null.
   */
  protected void addChildrenToValidator() {
    if (!allComponentsCreated) return;
    validator.setUiClass(BorderValidationUI.class);
    validator.setBean(model);
  }

  /**
   * Configured by property name only. The Double number type, popup settings and model bean are
   * set later in $completeSetup, and the input pattern comes from the
   * bottomDepthEditor.numberPattern binding.
   */
  protected void createBottomDepthEditor() {
    $objectMap.put("bottomDepthEditor", bottomDepthEditor = new NumberEditor(this));
    bottomDepthEditor.setName("bottomDepthEditor");
    bottomDepthEditor.setProperty("bottomDepth");
    bottomDepthEditor.setShowReset(true);
    // The same 'selectOnFocus' client property is set to true on this number editor and on all
    // eight coordinate editors.
    bottomDepthEditor.putClientProperty("selectOnFocus", true);
  }

  protected void createBottomDepthLabel() {
    $objectMap.put("bottomDepthLabel", bottomDepthLabel = new JLabel());
    bottomDepthLabel.setName("bottomDepthLabel");
    bottomDepthLabel.setText(I18n.t("dali.property.depth.bottom"));
  }

  protected void createBottomPanel() {
    $objectMap.put("bottomPanel", bottomPanel = new JPanel());
    bottomPanel.setName("bottomPanel");
    // BoxLayout must be given the very container it lays out, so bottomPanel is passed to its own
    // layout.
    bottomPanel.setLayout(new BoxLayout(bottomPanel, BoxLayout.PAGE_AXIS));
  }

  protected void createBroker() {
    // The help root id 'dali.home.help' is fixed here; showHelp resolves ids through this broker.
    $objectMap.put("broker", broker = new fr.lorlerex.dali.ui.swing.DaliHelpBroker("dali.home.help"));
  }

  protected void createCampaignCombo() {
    // A raw-typed construction assigned to ExtendedComboBox<CampaignDTO>, which is an unchecked
    // conversion; the element class is supplied later by setBeanType(CampaignDTO.class) in
    // $completeSetup.
    $objectMap.put("campaignCombo", campaignCombo = new fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox(this));
    campaignCombo.setName("campaignCombo");
    campaignCombo.setFilterable(true);
    campaignCombo.setShowDecorator(false);
    campaignCombo.setProperty("campaign");
    campaignCombo.setActionToolTipI18n("dali.common.unfilter");
    campaignCombo.setShowReset(true);
    campaignCombo.setShowActionButton(true);
    // The translated field name is stored under 'validatorLabel'. programCombo, locationCombo and
    // ungroupedTable carry the same key; positioningCombo does not.
    campaignCombo.putClientProperty("validatorLabel", org.nuiton.i18n.I18n.t("dali.property.campaign"));
  }

  protected void createCampaignLabel() {
    $objectMap.put("campaignLabel", campaignLabel = new JLabel());
    campaignLabel.setName("campaignLabel");
    campaignLabel.setText(I18n.t("dali.property.campaign"));
  }

  protected void createCommentEditor() {
    $objectMap.put("commentEditor", commentEditor = new JTextArea());
    commentEditor.setName("commentEditor");
    commentEditor.setColumns(15);
    commentEditor.setLineWrap(true);
    commentEditor.setWrapStyleWord(true);
    // The listener is resolved by method name through JAXXUtil.getEventListener, so renaming
    // doKeyReleased__on__commentEditor without changing this string is not caught by the compiler.
    commentEditor.addKeyListener((KeyListener) JAXXUtil.getEventListener(KeyListener.class, "keyReleased", this, "doKeyReleased__on__commentEditor"));
  }

  protected void createCommentLabel() {
    $objectMap.put("commentLabel", commentLabel = new JLabel());
    commentLabel.setName("commentLabel");
    commentLabel.setText(I18n.t("dali.property.comment"));
  }

  protected void createCommentScrollPane() {
    $objectMap.put("commentScrollPane", commentScrollPane = new JScrollPane());
    commentScrollPane.setName("commentScrollPane");
    // Focus gained on the pane is forwarded to commentEditor by
    // doFocusGained__on__commentScrollPane.
    commentScrollPane.addFocusListener((FocusListener) JAXXUtil.getEventListener(FocusListener.class, "focusGained", this, "doFocusGained__on__commentScrollPane"));
  }

  protected void createControlDateEditor() {
    $objectMap.put("controlDateEditor", controlDateEditor = new JTextField());
    controlDateEditor.setName("controlDateEditor");
    controlDateEditor.setColumns(15);
    // Disabled at creation, and nothing in this class enables it. Its text comes from the
    // controlDateEditor.text binding, which formats the model's control date with dateTimePattern.
    controlDateEditor.setEnabled(false);
  }

  protected void createControlDateLabel() {
    $objectMap.put("controlDateLabel", controlDateLabel = new JLabel());
    controlDateLabel.setName("controlDateLabel");
    controlDateLabel.setText(I18n.t("dali.property.date.control"));
  }

  protected void createDateEditor() {
    $objectMap.put("dateEditor", dateEditor = new fr.lorlerex.quadrige3.ui.swing.component.date.JLocalDatePicker());
    dateEditor.setName("dateEditor");
    // Date picks go through doActionPerformed__on__dateEditor to the handler; the displayed date
    // comes back from the model through the dateEditor.localDate binding.
    dateEditor.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__dateEditor"));
  }

  protected void createDateLabel() {
    $objectMap.put("dateLabel", dateLabel = new JLabel());
    dateLabel.setName("dateLabel");
    dateLabel.setText(I18n.t("dali.property.date"));
  }

  /**
   * Factory called from the handler field's initializer, before any constructor body runs. An
   * override therefore cannot rely on the overriding class's own fields, which are not yet
   * initialized.
   */
  protected SurveyDetailsTabUIHandler createHandler() {
    return new SurveyDetailsTabUIHandler();
  }

  protected void createLatitudeLabel() {
    $objectMap.put("latitudeLabel", latitudeLabel = new JLabel());
    latitudeLabel.setName("latitudeLabel");
    latitudeLabel.setText(I18n.t("dali.property.latitude"));
  }

  protected void createLatitudeMaxLabel() {
    $objectMap.put("latitudeMaxLabel", latitudeMaxLabel = new JLabel());
    latitudeMaxLabel.setName("latitudeMaxLabel");
    latitudeMaxLabel.setText(I18n.t("dali.property.max"));
  }

  protected void createLatitudeMinLabel() {
    $objectMap.put("latitudeMinLabel", latitudeMinLabel = new JLabel());
    latitudeMinLabel.setName("latitudeMinLabel");
    latitudeMinLabel.setText(I18n.t("dali.property.min"));
  }

  protected void createLifeCyclePanel() {
    $objectMap.put("lifeCyclePanel", lifeCyclePanel = new JPanel());
    lifeCyclePanel.setName("lifeCyclePanel");
    lifeCyclePanel.setLayout(new BorderLayout());
  }

  protected void createLocationCombo() {
    // Configured like the campaign combo: filterable, with a reset, an action button labelled by
    // the unfilter tooltip, and a 'validatorLabel'; the unfilter icon and the model are added in
    // $completeSetup.
    $objectMap.put("locationCombo", locationCombo = new fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox(this));
    locationCombo.setName("locationCombo");
    locationCombo.setFilterable(true);
    locationCombo.setShowDecorator(false);
    locationCombo.setProperty("location");
    locationCombo.setActionToolTipI18n("dali.common.unfilter");
    locationCombo.setShowReset(true);
    locationCombo.setShowActionButton(true);
    locationCombo.putClientProperty("validatorLabel", org.nuiton.i18n.I18n.t("dali.property.location"));
  }

  protected void createLocationCoordinatePanel() {
    $objectMap.put("locationCoordinatePanel", locationCoordinatePanel = new Table());
    locationCoordinatePanel.setName("locationCoordinatePanel");
  }

  protected void createLocationLabel() {
    $objectMap.put("locationLabel", locationLabel = new JLabel());
    locationLabel.setName("locationLabel");
    locationLabel.setText(I18n.t("dali.property.location"));
  }

  protected void createLocationMaxLatitudeEditor() {
    $objectMap.put("locationMaxLatitudeEditor", locationMaxLatitudeEditor = new fr.lorlerex.quadrige3.ui.swing.component.coordinate.CoordinateEditor(this));
    locationMaxLatitudeEditor.setName("locationMaxLatitudeEditor");
    // Location coordinate editors are display-only: no popup button, no reset, and disabled at
    // creation. None of the bindings toggles their enabled state, unlike the survey coordinate
    // editors, which follow model.isEditable.
    locationMaxLatitudeEditor.setShowPopupButton(false);
    locationMaxLatitudeEditor.setProperty("locationMaxLatitude");
    locationMaxLatitudeEditor.setShowReset(false);
    locationMaxLatitudeEditor.setEnabled(false);
    locationMaxLatitudeEditor.putClientProperty("selectOnFocus", true);
  }

  protected void createLocationMaxLongitudeEditor() {
    $objectMap.put("locationMaxLongitudeEditor", locationMaxLongitudeEditor = new fr.lorlerex.quadrige3.ui.swing.component.coordinate.CoordinateEditor(this));
    locationMaxLongitudeEditor.setName("locationMaxLongitudeEditor");
    locationMaxLongitudeEditor.setShowPopupButton(false);
    locationMaxLongitudeEditor.setProperty("locationMaxLongitude");
    locationMaxLongitudeEditor.setShowReset(false);
    locationMaxLongitudeEditor.setEnabled(false);
    locationMaxLongitudeEditor.putClientProperty("selectOnFocus", true);
  }

  protected void createLocationMinLatitudeEditor() {
    $objectMap.put("locationMinLatitudeEditor", locationMinLatitudeEditor = new fr.lorlerex.quadrige3.ui.swing.component.coordinate.CoordinateEditor(this));
    locationMinLatitudeEditor.setName("locationMinLatitudeEditor");
    locationMinLatitudeEditor.setShowPopupButton(false);
    locationMinLatitudeEditor.setProperty("locationMinLatitude");
    locationMinLatitudeEditor.setShowReset(false);
    locationMinLatitudeEditor.setEnabled(false);
    locationMinLatitudeEditor.putClientProperty("selectOnFocus", true);
  }

  protected void createLocationMinLongitudeEditor() {
    $objectMap.put("locationMinLongitudeEditor", locationMinLongitudeEditor = new fr.lorlerex.quadrige3.ui.swing.component.coordinate.CoordinateEditor(this));
    locationMinLongitudeEditor.setName("locationMinLongitudeEditor");
    locationMinLongitudeEditor.setShowPopupButton(false);
    locationMinLongitudeEditor.setProperty("locationMinLongitude");
    locationMinLongitudeEditor.setShowReset(false);
    locationMinLongitudeEditor.setEnabled(false);
    locationMinLongitudeEditor.putClientProperty("selectOnFocus", true);
  }

  protected void createLongitudeLabel() {
    $objectMap.put("longitudeLabel", longitudeLabel = new JLabel());
    longitudeLabel.setName("longitudeLabel");
    longitudeLabel.setText(I18n.t("dali.property.longitude"));
  }

  protected void createLongitudeMaxLabel() {
    $objectMap.put("longitudeMaxLabel", longitudeMaxLabel = new JLabel());
    longitudeMaxLabel.setName("longitudeMaxLabel");
    longitudeMaxLabel.setText(I18n.t("dali.property.max"));
  }

  protected void createLongitudeMinLabel() {
    $objectMap.put("longitudeMinLabel", longitudeMinLabel = new JLabel());
    longitudeMinLabel.setName("longitudeMinLabel");
    longitudeMinLabel.setText(I18n.t("dali.property.min"));
  }

  protected void createMainPanel() {
    $objectMap.put("mainPanel", mainPanel = new JPanel());
    mainPanel.setName("mainPanel");
    mainPanel.setLayout(new BorderLayout());
  }

  /**
   * The model is looked up by class in this panel's context, not created. If the lookup returns
   * null, every model-reading binding skips its body, and the bean editors and validator are
   * handed null.
   */
  protected void createModel() {
    $objectMap.put("model", model = getContextValue(fr.lorlerex.dali.ui.swing.content.observation.survey.SurveyDetailsTabUIModel.class));
  }

  protected void createNameEditor() {
    $objectMap.put("nameEditor", nameEditor = new JTextField());
    nameEditor.setName("nameEditor");
    nameEditor.setColumns(15);
    nameEditor.addKeyListener((KeyListener) JAXXUtil.getEventListener(KeyListener.class, "keyReleased", this, "doKeyReleased__on__nameEditor"));
  }

  protected void createNameLabel() {
    $objectMap.put("nameLabel", nameLabel = new JLabel());
    nameLabel.setName("nameLabel");
    nameLabel.setText(I18n.t("dali.property.mnemonic"));
  }

  protected void createObserversDoubleList() {
    $objectMap.put("observersDoubleList", observersDoubleList = new fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedBeanDoubleList());
    observersDoubleList.setName("observersDoubleList");
    observersDoubleList.setFilterable(true);
    observersDoubleList.setShowDecorator(false);
    // The double list reaches the model through setBean in $completeSetup and the property name
    // 'selectedObservers'; only its enabled state has a binding.
    observersDoubleList.setProperty("selectedObservers");
  }

  protected void createObserversList() {
    $objectMap.put("observersList", observersList = new JList());
    observersList.setName("observersList");
    observersList.setEnabled(false);
  }

  protected void createObserversPanel() {
    $objectMap.put("observersPanel", observersPanel = new JPanel());
    observersPanel.setName("observersPanel");
    // Installs observersPanelLayout, which therefore has to exist already; $initialize calls
    // createObserversPanelLayout before this method.
    observersPanel.setLayout(observersPanelLayout);
  }

  protected void createObserversPanelLayout() {
    // The layout is built with this UI and the id 'observersPanel', the id under which the panel
    // itself is registered in $objectMap.
    $objectMap.put("observersPanelLayout", observersPanelLayout = new CardLayout2Ext(this, "observersPanel"));
  }

  protected void createPositioningCombo() {
    $objectMap.put("positioningCombo", positioningCombo = new fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox(this));
    positioningCombo.setName("positioningCombo");
    positioningCombo.setFilterable(true);
    positioningCombo.setShowDecorator(false);
    positioningCombo.setProperty("positioning");
    // Unlike the other combos, this one gets no action button, no unfilter tooltip and no
    // 'validatorLabel'. Its enabled state follows a three-part rule in the
    // positioningCombo.enabled binding.
    positioningCombo.setShowReset(true);
  }

  protected void createPositioningCommentEditor() {
    $objectMap.put("positioningCommentEditor", positioningCommentEditor = new JTextArea());
    positioningCommentEditor.setName("positioningCommentEditor");
    positioningCommentEditor.setColumns(15);
    positioningCommentEditor.setLineWrap(true);
    positioningCommentEditor.setWrapStyleWord(true);
    // Two visible rows; inside positioningPanel it also receives all the extra height through
    // weighty 1.0.
    positioningCommentEditor.setRows(2);
    positioningCommentEditor.addKeyListener((KeyListener) JAXXUtil.getEventListener(KeyListener.class, "keyReleased", this, "doKeyReleased__on__positioningCommentEditor"));
  }

  protected void createPositioningCommentLabel() {
    $objectMap.put("positioningCommentLabel", positioningCommentLabel = new JLabel());
    positioningCommentLabel.setName("positioningCommentLabel");
    positioningCommentLabel.setText(I18n.t("dali.property.comment"));
  }

  protected void createPositioningLabel() {
    $objectMap.put("positioningLabel", positioningLabel = new JLabel());
    positioningLabel.setName("positioningLabel");
    positioningLabel.setText(I18n.t("dali.property.name"));
  }

  protected void createPositioningPanel() {
    $objectMap.put("positioningPanel", positioningPanel = new Table());
    positioningPanel.setName("positioningPanel");
  }

  protected void createPositioningPrecisionLabel() {
    $objectMap.put("positioningPrecisionLabel", positioningPrecisionLabel = new JLabel());
    positioningPrecisionLabel.setName("positioningPrecisionLabel");
    positioningPrecisionLabel.setText(I18n.t("dali.property.precision"));
  }

  protected void createPositioningPrecisionText() {
    $objectMap.put("positioningPrecisionText", positioningPrecisionText = new JLabel());
    positioningPrecisionText.setName("positioningPrecisionText");
  }

  protected void createProgramCombo() {
    $objectMap.put("programCombo", programCombo = new fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox(this));
    programCombo.setName("programCombo");
    programCombo.setFilterable(true);
    programCombo.setShowDecorator(false);
    programCombo.setProperty("program");
    programCombo.setActionToolTipI18n("dali.common.unfilter");
    programCombo.setShowReset(true);
    programCombo.setShowActionButton(true);
    programCombo.putClientProperty("validatorLabel", org.nuiton.i18n.I18n.t("dali.property.program"));
  }

  protected void createProgramLabel() {
    $objectMap.put("programLabel", programLabel = new JLabel());
    programLabel.setName("programLabel");
    programLabel.setText(I18n.t("dali.property.program"));
  }

  protected void createQualificationCommentEditor() {
    $objectMap.put("qualificationCommentEditor", qualificationCommentEditor = new JTextArea());
    qualificationCommentEditor.setName("qualificationCommentEditor");
    qualificationCommentEditor.setColumns(15);
    qualificationCommentEditor.setLineWrap(true);
    qualificationCommentEditor.setWrapStyleWord(true);
    qualificationCommentEditor.setEnabled(false);
    // Read-only: disabled at creation and filled only by the qualificationCommentEditor.text
    // binding.
    qualificationCommentEditor.setRows(2);
  }

  protected void createQualificationCommentLabel() {
    $objectMap.put("qualificationCommentLabel", qualificationCommentLabel = new JLabel());
    qualificationCommentLabel.setName("qualificationCommentLabel");
    qualificationCommentLabel.setText(I18n.t("dali.property.comment.qualification"));
  }

  protected void createQualificationCommentPanel() {
    $objectMap.put("qualificationCommentPanel", qualificationCommentPanel = new JScrollPane());
    qualificationCommentPanel.setName("qualificationCommentPanel");
  }

  protected void createQualificationDateEditor() {
    $objectMap.put("qualificationDateEditor", qualificationDateEditor = new JTextField());
    qualificationDateEditor.setName("qualificationDateEditor");
    qualificationDateEditor.setColumns(15);
    qualificationDateEditor.setEnabled(false);
  }

  protected void createQualificationDateLabel() {
    $objectMap.put("qualificationDateLabel", qualificationDateLabel = new JLabel());
    qualificationDateLabel.setName("qualificationDateLabel");
    qualificationDateLabel.setText(I18n.t("dali.property.date.qualification"));
  }

  protected void createQualificationHistoryButton() {
    $objectMap.put("qualificationHistoryButton", qualificationHistoryButton = new JButton());
    qualificationHistoryButton.setName("qualificationHistoryButton");
    qualificationHistoryButton.setText(I18n.t("dali.common.history"));
    // Clicks go to doActionPerformed__on__qualificationHistoryButton; the 'waiting' icon is added
    // in $completeSetup.
    qualificationHistoryButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__qualificationHistoryButton"));
  }

  protected void createQualityFlagEditor() {
    $objectMap.put("qualityFlagEditor", qualityFlagEditor = new JTextField());
    qualityFlagEditor.setName("qualityFlagEditor");
    qualityFlagEditor.setColumns(15);
    qualityFlagEditor.setEnabled(false);
  }

  protected void createQualityFlagLabel() {
    $objectMap.put("qualityFlagLabel", qualityFlagLabel = new JLabel());
    qualityFlagLabel.setName("qualityFlagLabel");
    qualityFlagLabel.setText(I18n.t("dali.property.qualityFlag"));
  }

  protected void createRecorderDepartmentEditor() {
    $objectMap.put("recorderDepartmentEditor", recorderDepartmentEditor = new JTextField());
    recorderDepartmentEditor.setName("recorderDepartmentEditor");
    recorderDepartmentEditor.setColumns(15);
    recorderDepartmentEditor.setEnabled(false);
  }

  protected void createRecorderDepartmentLabel() {
    $objectMap.put("recorderDepartmentLabel", recorderDepartmentLabel = new JLabel());
    recorderDepartmentLabel.setName("recorderDepartmentLabel");
    recorderDepartmentLabel.setText(I18n.t("dali.property.department.recorder"));
  }

  protected void createShowMapButton() {
    $objectMap.put("showMapButton", showMapButton = new JButton());
    showMapButton.setName("showMapButton");
    showMapButton.setToolTipText(I18n.t("dali.action.map.show.tip"));
    // Has a tooltip but no text; the map icon is added in $completeSetup.
    showMapButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__showMapButton"));
  }

  protected void createSurveyCoordinatePanel() {
    $objectMap.put("surveyCoordinatePanel", surveyCoordinatePanel = new JPanel());
    surveyCoordinatePanel.setName("surveyCoordinatePanel");
    surveyCoordinatePanel.setLayout(new BorderLayout());
  }

  protected void createSurveyLatitudeLabel() {
    $objectMap.put("surveyLatitudeLabel", surveyLatitudeLabel = new JLabel());
    surveyLatitudeLabel.setName("surveyLatitudeLabel");
    surveyLatitudeLabel.setText(I18n.t("dali.survey.coordinates.latitude"));
  }

  protected void createSurveyLatitudeMaxEditor() {
    $objectMap.put("surveyLatitudeMaxEditor", surveyLatitudeMaxEditor = new fr.lorlerex.quadrige3.ui.swing.component.coordinate.CoordinateEditor(this));
    surveyLatitudeMaxEditor.setName("surveyLatitudeMaxEditor");
    // Survey coordinate editors, unlike the location ones, keep a reset button, take their
    // popup-button setting from configuration in $completeSetup, and are enabled by the model's
    // editable flag.
    surveyLatitudeMaxEditor.setProperty("latitudeMax");
    surveyLatitudeMaxEditor.setShowReset(true);
    surveyLatitudeMaxEditor.putClientProperty("selectOnFocus", true);
  }

  protected void createSurveyLatitudeMaxLabel() {
    $objectMap.put("surveyLatitudeMaxLabel", surveyLatitudeMaxLabel = new JLabel());
    surveyLatitudeMaxLabel.setName("surveyLatitudeMaxLabel");
    surveyLatitudeMaxLabel.setText(I18n.t("dali.property.end"));
  }

  protected void createSurveyLatitudeMinEditor() {
    $objectMap.put("surveyLatitudeMinEditor", surveyLatitudeMinEditor = new fr.lorlerex.quadrige3.ui.swing.component.coordinate.CoordinateEditor(this));
    surveyLatitudeMinEditor.setName("surveyLatitudeMinEditor");
    surveyLatitudeMinEditor.setProperty("latitudeMin");
    surveyLatitudeMinEditor.setShowReset(true);
    surveyLatitudeMinEditor.putClientProperty("selectOnFocus", true);
  }

  protected void createSurveyLatitudeMinLabel() {
    $objectMap.put("surveyLatitudeMinLabel", surveyLatitudeMinLabel = new JLabel());
    surveyLatitudeMinLabel.setName("surveyLatitudeMinLabel");
    surveyLatitudeMinLabel.setText(I18n.t("dali.property.start"));
  }

  protected void createSurveyLongitudeLabel() {
    $objectMap.put("surveyLongitudeLabel", surveyLongitudeLabel = new JLabel());
    surveyLongitudeLabel.setName("surveyLongitudeLabel");
    surveyLongitudeLabel.setText(I18n.t("dali.survey.coordinates.longitude"));
  }

  protected void createSurveyLongitudeMaxEditor() {
    $objectMap.put("surveyLongitudeMaxEditor", surveyLongitudeMaxEditor = new fr.lorlerex.quadrige3.ui.swing.component.coordinate.CoordinateEditor(this));
    surveyLongitudeMaxEditor.setName("surveyLongitudeMaxEditor");
    surveyLongitudeMaxEditor.setProperty("longitudeMax");
    surveyLongitudeMaxEditor.setShowReset(true);
    surveyLongitudeMaxEditor.putClientProperty("selectOnFocus", true);
  }

  protected void createSurveyLongitudeMaxLabel() {
    $objectMap.put("surveyLongitudeMaxLabel", surveyLongitudeMaxLabel = new JLabel());
    surveyLongitudeMaxLabel.setName("surveyLongitudeMaxLabel");
    surveyLongitudeMaxLabel.setText(I18n.t("dali.property.end"));
  }

  protected void createSurveyLongitudeMinEditor() {
    $objectMap.put("surveyLongitudeMinEditor", surveyLongitudeMinEditor = new fr.lorlerex.quadrige3.ui.swing.component.coordinate.CoordinateEditor(this));
    surveyLongitudeMinEditor.setName("surveyLongitudeMinEditor");
    surveyLongitudeMinEditor.setProperty("longitudeMin");
    surveyLongitudeMinEditor.setShowReset(true);
    surveyLongitudeMinEditor.putClientProperty("selectOnFocus", true);
  }

  protected void createSurveyLongitudeMinLabel() {
    $objectMap.put("surveyLongitudeMinLabel", surveyLongitudeMinLabel = new JLabel());
    surveyLongitudeMinLabel.setName("surveyLongitudeMinLabel");
    surveyLongitudeMinLabel.setText(I18n.t("dali.property.start"));
  }

  protected void createTimeEditor() {
    // Built without a context argument, unlike the number and coordinate editors, and filled
    // through timeInSecond rather than through a bean and property.
    $objectMap.put("timeEditor", timeEditor = new LocalTimeEditor());
    timeEditor.setName("timeEditor");
    timeEditor.setColumns(15);
    timeEditor.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__timeEditor"));
  }

  protected void createUngroupedTable() {
    // The nested table receives this panel as its context at construction, before the model is
    // attached to any editor here.
    $objectMap.put("ungroupedTable", ungroupedTable = new fr.lorlerex.dali.ui.swing.content.observation.survey.measurement.ungrouped.SurveyMeasurementsUngroupedTableUI(this));
    ungroupedTable.setName("ungroupedTable");
    ungroupedTable.putClientProperty("validatorLabel", org.nuiton.i18n.I18n.t("dali.survey.measurement.ungrouped.table"));
  }

  protected void createUpdateDateEditor() {
    $objectMap.put("updateDateEditor", updateDateEditor = new JTextField());
    updateDateEditor.setName("updateDateEditor");
    updateDateEditor.setColumns(15);
    // Read-only display filled by the updateDateEditor.text binding with the update date formatted
    // by dateTimePattern.
    updateDateEditor.setEnabled(false);
  }

  protected void createUpdateDateLabel() {
    $objectMap.put("updateDateLabel", updateDateLabel = new JLabel());
    updateDateLabel.setName("updateDateLabel");
    updateDateLabel.setText(I18n.t("dali.property.date.modification"));
  }

  protected void createValidationCommentEditor() {
    $objectMap.put("validationCommentEditor", validationCommentEditor = new JTextArea());
    validationCommentEditor.setName("validationCommentEditor");
    validationCommentEditor.setColumns(15);
    validationCommentEditor.setLineWrap(true);
    validationCommentEditor.setWrapStyleWord(true);
    validationCommentEditor.setEnabled(false);
    // Read-only: disabled at creation and filled only by the validationCommentEditor.text binding.
    validationCommentEditor.setRows(2);
  }

  protected void createValidationCommentLabel() {
    $objectMap.put("validationCommentLabel", validationCommentLabel = new JLabel());
    validationCommentLabel.setName("validationCommentLabel");
    validationCommentLabel.setText(I18n.t("dali.property.comment.validation"));
  }

  protected void createValidationCommentPanel() {
    $objectMap.put("validationCommentPanel", validationCommentPanel = new JScrollPane());
    validationCommentPanel.setName("validationCommentPanel");
  }

  protected void createValidationDateEditor() {
    $objectMap.put("validationDateEditor", validationDateEditor = new JTextField());
    validationDateEditor.setName("validationDateEditor");
    validationDateEditor.setColumns(15);
    validationDateEditor.setEnabled(false);
  }

  protected void createValidationDateLabel() {
    $objectMap.put("validationDateLabel", validationDateLabel = new JLabel());
    validationDateLabel.setName("validationDateLabel");
    validationDateLabel.setText(I18n.t("dali.property.date.validation"));
  }

  protected void createValidationHistoryButton() {
    $objectMap.put("validationHistoryButton", validationHistoryButton = new JButton());
    validationHistoryButton.setName("validationHistoryButton");
    validationHistoryButton.setText(I18n.t("dali.common.history"));
    // Clicks go to doActionPerformed__on__validationHistoryButton; the 'waiting' icon is added in
    // $completeSetup.
    validationHistoryButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__validationHistoryButton"));
  }

  protected void createValidator() {
    // Built for SurveyDetailsTabUIModel with a null second argument and an empty scope array. It
    // has no bean and no decoration class until addChildrenToValidator runs.
    $objectMap.put("validator", validator = SwingValidator.newValidator(fr.lorlerex.dali.ui.swing.content.observation.survey.SurveyDetailsTabUIModel.class, null, new NuitonValidatorScope[0]));
  }

  private void $completeSetup() {
    // Set first, because every addChildrenTo* method and each binding method does nothing until
    // this flag is true.
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // Assembly runs from the outside in: the panel gets $JScrollPane0, its viewport gets
    // mainPanel, mainPanel gets $Table0 and bottomPanel, and each inner container is then filled.
    addChildrenToSurveyDetailsTabUI();
    // The validator's bean is set here, while validator detection and UI installation wait until
    // the tree is complete.
    addChildrenToValidator();
    $JScrollPane0.getViewport().add(mainPanel);
    addChildrenToMainPanel();
    // $Table0 has five columns. Row 0 holds location (column 1, weightx 0.5), date (column 3,
    // 0.25) and time (column 4, 0.25), so with 400 spare pixels location gains 200 and date and
    // time gain 100 each. Row 1 puts program in column 1 and name across columns 3 and 4. Labels
    // sit in columns 0 and 2 with no weight.
    $Table0.add(locationLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    $Table0.add(SwingUtil.boxComponentWithJxLayer(locationCombo), new GridBagConstraints(1, 0, 1, 1, 0.5D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    $Table0.add(dateLabel, new GridBagConstraints(2, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    $Table0.add(SwingUtil.boxComponentWithJxLayer(dateEditor), new GridBagConstraints(3, 0, 1, 1, 0.25D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    $Table0.add(SwingUtil.boxComponentWithJxLayer(timeEditor), new GridBagConstraints(4, 0, 1, 1, 0.25D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    $Table0.add(programLabel, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    $Table0.add(SwingUtil.boxComponentWithJxLayer(programCombo), new GridBagConstraints(1, 1, 1, 1, 0.5D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    $Table0.add(nameLabel, new GridBagConstraints(2, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    $Table0.add(SwingUtil.boxComponentWithJxLayer(nameEditor), new GridBagConstraints(3, 1, 2, 1, 0.5D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    $Table0.add(bottomDepthLabel, new GridBagConstraints(0, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    $Table0.add(SwingUtil.boxComponentWithJxLayer(bottomDepthEditor), new GridBagConstraints(1, 2, 1, 1, 0.5D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    // observersPanel starts at column 2, row 2, and spans three columns and three rows. It
    // therefore sits beside bottom depth, campaign and comment, and shares the vertical slack with
    // the comment pane through weighty 1.0.
    $Table0.add(observersPanel, new GridBagConstraints(2, 2, 3, 3, 0.5D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    $Table0.add(campaignLabel, new GridBagConstraints(0, 3, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    $Table0.add(SwingUtil.boxComponentWithJxLayer(campaignCombo), new GridBagConstraints(1, 3, 1, 1, 0.5D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    $Table0.add(commentLabel, new GridBagConstraints(0, 4, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    // The comment pane is the only other component in this table with weighty 1.0, so it and the
    // observers panel are what grow when the tab is taller than needed.
    $Table0.add(SwingUtil.boxComponentWithJxLayer(commentScrollPane), new GridBagConstraints(1, 4, 1, 1, 0.5D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    addChildrenToObserversPanel();
    // The read-only observers list goes into its scroll pane after the cards are added; the pane
    // was already added as the 'observersList' card.
    $JScrollPane1.getViewport().add(observersList);
    addChildrenToCommentScrollPane();
    addChildrenToBottomPanel();
    // GridLayout(1, 0) means one row with as many columns as there are children, so these three
    // panels get equal widths: at 900 pixels, 300 each.
    $JPanel0.add(locationCoordinatePanel);
    $JPanel0.add(surveyCoordinatePanel);
    $JPanel0.add(positioningPanel);
    addChildrenToLocationCoordinatePanel();
    addChildrenToSurveyCoordinatePanel();
    // $JPanel1 uses GridBagLayout with default constraints, so the single button keeps its
    // preferred size and stays centred in the strip.
    $JPanel1.add(showMapButton);
    // $Table1 has latitude in row 0 and longitude in row 1. The start editor is in column 2 and
    // the end editor in column 4, both with weightx 1.0, and the title label in column 0 has 0.1.
    $Table1.add(surveyLatitudeLabel, new GridBagConstraints(0, 0, 1, 1, 0.1D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    $Table1.add(surveyLatitudeMinLabel, new GridBagConstraints(1, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    $Table1.add(SwingUtil.boxComponentWithJxLayer(surveyLatitudeMinEditor), new GridBagConstraints(2, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    $Table1.add(surveyLatitudeMaxLabel, new GridBagConstraints(3, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    $Table1.add(SwingUtil.boxComponentWithJxLayer(surveyLatitudeMaxEditor), new GridBagConstraints(4, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    $Table1.add(surveyLongitudeLabel, new GridBagConstraints(0, 1, 1, 1, 0.1D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    $Table1.add(surveyLongitudeMinLabel, new GridBagConstraints(1, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    $Table1.add(SwingUtil.boxComponentWithJxLayer(surveyLongitudeMinEditor), new GridBagConstraints(2, 1, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    $Table1.add(surveyLongitudeMaxLabel, new GridBagConstraints(3, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    $Table1.add(SwingUtil.boxComponentWithJxLayer(surveyLongitudeMaxEditor), new GridBagConstraints(4, 1, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    addChildrenToPositioningPanel();
    // The positioning comment text area goes into its scroll pane; the pane itself is already in
    // positioningPanel.
    $JScrollPane2.getViewport().add(positioningCommentEditor);
    addChildrenToLifeCyclePanel();
    // In $Table2 row 0, recorder department spans columns 1 to 3 and quality flag spans 5 to 7,
    // lining up with row 1's four label and date pairs over columns 0 to 7. These two fields have
    // no @ValidatorField and are the ones added unboxed.
    $Table2.add(recorderDepartmentLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    $Table2.add(recorderDepartmentEditor, new GridBagConstraints(1, 0, 3, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    $Table2.add(qualityFlagLabel, new GridBagConstraints(4, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    $Table2.add(qualityFlagEditor, new GridBagConstraints(5, 0, 3, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    $Table2.add(updateDateLabel, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    $Table2.add(SwingUtil.boxComponentWithJxLayer(updateDateEditor), new GridBagConstraints(1, 1, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    $Table2.add(controlDateLabel, new GridBagConstraints(2, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    $Table2.add(SwingUtil.boxComponentWithJxLayer(controlDateEditor), new GridBagConstraints(3, 1, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    $Table2.add(validationDateLabel, new GridBagConstraints(4, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    $Table2.add(SwingUtil.boxComponentWithJxLayer(validationDateEditor), new GridBagConstraints(5, 1, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    $Table2.add(qualificationDateLabel, new GridBagConstraints(6, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    $Table2.add(SwingUtil.boxComponentWithJxLayer(qualificationDateEditor), new GridBagConstraints(7, 1, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    // In $Table3, each row is a label, a comment pane (weightx and weighty 1.0) and a history
    // button: validation first, then qualification.
    $Table3.add(validationCommentLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    $Table3.add(SwingUtil.boxComponentWithJxLayer(validationCommentPanel), new GridBagConstraints(1, 0, 1, 1, 1.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    $Table3.add(validationHistoryButton, new GridBagConstraints(2, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    $Table3.add(qualificationCommentLabel, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    $Table3.add(SwingUtil.boxComponentWithJxLayer(qualificationCommentPanel), new GridBagConstraints(1, 1, 1, 1, 1.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    $Table3.add(qualificationHistoryButton, new GridBagConstraints(2, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    addChildrenToValidationCommentPanel();
    addChildrenToQualificationCommentPanel();
    // Applies every registered binding in sorted id order: listeners go onto the model, and each
    // component is filled from the current model values. This runs before the setBeanType, setBean
    // and setNumberType calls that follow.
    JAXXUtil.applyDataBinding(this, $bindings.keySet());
    // Removes the outer scroll pane's border; the positioning and comment panes below lose theirs
    // too, while $JScrollPane1 gets 5 pixels of empty padding.
    $JScrollPane0.setBorder(null);
    // Each bean combo and the double list is given its element class here, after the tree is built
    // and the bindings have run.
    locationCombo.setBeanType(fr.lorlerex.dali.dto.referential.LocationDTO.class);
    programCombo.setBeanType(fr.lorlerex.dali.dto.configuration.programStrategy.ProgramDTO.class);
    $JScrollPane1.setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 5, 5, 5));
    observersDoubleList.setBeanType(fr.lorlerex.dali.dto.referential.PersonDTO.class);
    campaignCombo.setBeanType(fr.lorlerex.dali.dto.data.survey.CampaignDTO.class);
    positioningCombo.setBeanType(fr.lorlerex.dali.dto.referential.PositioningSystemDTO.class);
    $JScrollPane2.setBorder(null);
    validationCommentPanel.setBorder(null);
    qualificationCommentPanel.setBorder(null);
    locationLabel.setLabelFor(locationCombo);
    locationCombo.setIcon(SwingUtil.createActionIcon("unfilter"));
    // setBean hands the model to the combo, which already holds the property name 'location' from
    // its creation.
    locationCombo.setBean(model);
    dateLabel.setLabelFor(dateEditor);
    programLabel.setLabelFor(programCombo);
    programCombo.setIcon(SwingUtil.createActionIcon("unfilter"));
    programCombo.setBean(model);
    nameLabel.setLabelFor(nameEditor);
    bottomDepthLabel.setLabelFor(bottomDepthEditor);
    // Popup behaviour of the number and coordinate editors is read once from handler.getConfig()
    // here; nothing in this class passes later configuration changes on to these editors.
    bottomDepthEditor.setAutoPopup(handler.getConfig().isAutoPopupNumberEditor());
    bottomDepthEditor.setNumberType(java.lang.Double.class);
    bottomDepthEditor.setShowPopupButton(handler.getConfig().isShowNumberEditorButton());
    bottomDepthEditor.setBean(model);
    // A titled border with the translated observers title surrounds both cards.
    observersPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(org.nuiton.i18n.I18n.t("dali.survey.observers.title")));
    observersDoubleList.setBean(model);
    campaignLabel.setLabelFor(campaignCombo);
    campaignCombo.setIcon(SwingUtil.createActionIcon("unfilter"));
    campaignCombo.setBean(model);
    commentLabel.setLabelFor(commentEditor);
    locationCoordinatePanel.setBorder(javax.swing.BorderFactory.createTitledBorder(org.nuiton.i18n.I18n.t("dali.survey.locationCoordinates.title")));
    latitudeMinLabel.setLabelFor(locationMinLatitudeEditor);
    locationMinLatitudeEditor.setAutoPopup(handler.getConfig().isAutoPopupNumberEditor());
    // The coordinate type marks each editor as minimum or maximum latitude or longitude; the
    // location and survey editors use the same four types.
    locationMinLatitudeEditor.setCoordinateType(fr.lorlerex.quadrige3.ui.swing.component.coordinate.CoordinateEditor.CoordinateType.LATITUDE_MIN);
    locationMinLatitudeEditor.setBean(model);
    latitudeMaxLabel.setLabelFor(locationMaxLatitudeEditor);
    locationMaxLatitudeEditor.setAutoPopup(handler.getConfig().isAutoPopupNumberEditor());
    locationMaxLatitudeEditor.setCoordinateType(fr.lorlerex.quadrige3.ui.swing.component.coordinate.CoordinateEditor.CoordinateType.LATITUDE_MAX);
    locationMaxLatitudeEditor.setBean(model);
    longitudeMinLabel.setLabelFor(locationMinLongitudeEditor);
    locationMinLongitudeEditor.setAutoPopup(handler.getConfig().isAutoPopupNumberEditor());
    locationMinLongitudeEditor.setCoordinateType(fr.lorlerex.quadrige3.ui.swing.component.coordinate.CoordinateEditor.CoordinateType.LONGITUDE_MIN);
    locationMinLongitudeEditor.setBean(model);
    longitudeMaxLabel.setLabelFor(locationMaxLongitudeEditor);
    locationMaxLongitudeEditor.setAutoPopup(handler.getConfig().isAutoPopupNumberEditor());
    locationMaxLongitudeEditor.setCoordinateType(fr.lorlerex.quadrige3.ui.swing.component.coordinate.CoordinateEditor.CoordinateType.LONGITUDE_MAX);
    locationMaxLongitudeEditor.setBean(model);
    surveyCoordinatePanel.setBorder(javax.swing.BorderFactory.createTitledBorder(org.nuiton.i18n.I18n.t("dali.survey.coordinates.title")));
    showMapButton.setIcon(SwingUtil.createActionIcon("map"));
    surveyLatitudeMinLabel.setLabelFor(surveyLatitudeMinEditor);
    surveyLatitudeMinEditor.setAutoPopup(handler.getConfig().isAutoPopupNumberEditor());
    // Survey coordinate editors take their popup-button visibility from configuration, whereas the
    // location editors had it switched off at creation.
    surveyLatitudeMinEditor.setShowPopupButton(handler.getConfig().isShowNumberEditorButton());
    surveyLatitudeMinEditor.setCoordinateType(fr.lorlerex.quadrige3.ui.swing.component.coordinate.CoordinateEditor.CoordinateType.LATITUDE_MIN);
    surveyLatitudeMinEditor.setBean(model);
    surveyLatitudeMaxLabel.setLabelFor(surveyLatitudeMaxEditor);
    surveyLatitudeMaxEditor.setAutoPopup(handler.getConfig().isAutoPopupNumberEditor());
    surveyLatitudeMaxEditor.setShowPopupButton(handler.getConfig().isShowNumberEditorButton());
    surveyLatitudeMaxEditor.setCoordinateType(fr.lorlerex.quadrige3.ui.swing.component.coordinate.CoordinateEditor.CoordinateType.LATITUDE_MAX);
    surveyLatitudeMaxEditor.setBean(model);
    surveyLongitudeMinLabel.setLabelFor(surveyLongitudeMinEditor);
    surveyLongitudeMinEditor.setAutoPopup(handler.getConfig().isAutoPopupNumberEditor());
    surveyLongitudeMinEditor.setShowPopupButton(handler.getConfig().isShowNumberEditorButton());
    surveyLongitudeMinEditor.setCoordinateType(fr.lorlerex.quadrige3.ui.swing.component.coordinate.CoordinateEditor.CoordinateType.LONGITUDE_MIN);
    surveyLongitudeMinEditor.setBean(model);
    surveyLongitudeMaxLabel.setLabelFor(surveyLongitudeMaxEditor);
    surveyLongitudeMaxEditor.setAutoPopup(handler.getConfig().isAutoPopupNumberEditor());
    surveyLongitudeMaxEditor.setShowPopupButton(handler.getConfig().isShowNumberEditorButton());
    surveyLongitudeMaxEditor.setCoordinateType(fr.lorlerex.quadrige3.ui.swing.component.coordinate.CoordinateEditor.CoordinateType.LONGITUDE_MAX);
    surveyLongitudeMaxEditor.setBean(model);
    positioningPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(org.nuiton.i18n.I18n.t("dali.survey.positioning.title")));
    positioningLabel.setLabelFor(positioningCombo);
    positioningCombo.setBean(model);
    positioningPrecisionLabel.setLabelFor(positioningPrecisionText);
    positioningCommentLabel.setLabelFor(positioningCommentEditor);
    lifeCyclePanel.setBorder(javax.swing.BorderFactory.createTitledBorder(org.nuiton.i18n.I18n.t("dali.survey.lifeCycle.title")));
    recorderDepartmentLabel.setLabelFor(recorderDepartmentEditor);
    qualityFlagLabel.setLabelFor(qualityFlagEditor);
    updateDateLabel.setLabelFor(updateDateEditor);
    controlDateLabel.setLabelFor(controlDateEditor);
    validationDateLabel.setLabelFor(validationDateEditor);
    qualificationDateLabel.setLabelFor(qualificationDateEditor);
    validationCommentLabel.setLabelFor(validationCommentEditor);
    // Both history buttons receive the 'waiting' action icon.
    validationHistoryButton.setIcon(SwingUtil.createActionIcon("waiting"));
    qualificationCommentLabel.setLabelFor(qualificationCommentEditor);
    qualificationHistoryButton.setIcon(SwingUtil.createActionIcon("waiting"));
    // Validator detection runs last, after every component exists and the validator has its bean;
    // from here on, getValidator("validator") returns the validator instead of null.
    validatorIds = SwingValidatorUtil.detectValidators(this);
    // Installs the validation UI on this panel once the full component tree is in place.
    SwingValidatorUtil.installUI(this);
  }

  private void $initialize() {
    // A second call returns at once, because allComponentsCreated is already true after the first.
    if (allComponentsCreated) return;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // beforeInit sees the panel before any component exists; model and every editor field are
    // still null at this point.
    handler.beforeInit(this);
    // The panel registers itself first, then the model, broker and validator, then each component
    // roughly in the order it will be nested.
    $objectMap.put("surveyDetailsTabUI", surveyDetailsTabUI);
    createModel();
    createBroker();
    createValidator();
    $objectMap.put("$JScrollPane0", $JScrollPane0 = new JScrollPane());
    $JScrollPane0.setName("$JScrollPane0");
    $JScrollPane0.putClientProperty("onlyVerticalScrollable", true);
    createMainPanel();
    // Created before createObserversPanel, which installs this layout on the panel.
    createObserversPanelLayout();
    $objectMap.put("$Table0", $Table0 = new Table());
    $Table0.setName("$Table0");
    createLocationLabel();
    createLocationCombo();
    createDateLabel();
    createDateEditor();
    createTimeEditor();
    createProgramLabel();
    createProgramCombo();
    createNameLabel();
    createNameEditor();
    createBottomDepthLabel();
    createBottomDepthEditor();
    createObserversPanel();
    $objectMap.put("$JScrollPane1", $JScrollPane1 = new JScrollPane());
    $JScrollPane1.setName("$JScrollPane1");
    createObserversList();
    createObserversDoubleList();
    createCampaignLabel();
    createCampaignCombo();
    createCommentLabel();
    createCommentScrollPane();
    createCommentEditor();
    createBottomPanel();
    $objectMap.put("$JPanel0", $JPanel0 = new JPanel());
    $JPanel0.setName("$JPanel0");
    // GridLayout(1, 0) gives one row, with a new column for each child added.
    $JPanel0.setLayout(new GridLayout(1, 0));
    createLocationCoordinatePanel();
    createLatitudeLabel();
    createLatitudeMinLabel();
    createLocationMinLatitudeEditor();
    createLatitudeMaxLabel();
    createLocationMaxLatitudeEditor();
    createLongitudeLabel();
    createLongitudeMinLabel();
    createLocationMinLongitudeEditor();
    createLongitudeMaxLabel();
    createLocationMaxLongitudeEditor();
    createSurveyCoordinatePanel();
    $objectMap.put("$JPanel1", $JPanel1 = new JPanel());
    $JPanel1.setName("$JPanel1");
    $JPanel1.setLayout(new GridBagLayout());
    createShowMapButton();
    $objectMap.put("$Table1", $Table1 = new Table());
    $Table1.setName("$Table1");
    createSurveyLatitudeLabel();
    createSurveyLatitudeMinLabel();
    createSurveyLatitudeMinEditor();
    createSurveyLatitudeMaxLabel();
    createSurveyLatitudeMaxEditor();
    createSurveyLongitudeLabel();
    createSurveyLongitudeMinLabel();
    createSurveyLongitudeMinEditor();
    createSurveyLongitudeMaxLabel();
    createSurveyLongitudeMaxEditor();
    createPositioningPanel();
    createPositioningLabel();
    createPositioningCombo();
    createPositioningPrecisionLabel();
    createPositioningPrecisionText();
    createPositioningCommentLabel();
    $objectMap.put("$JScrollPane2", $JScrollPane2 = new JScrollPane());
    $JScrollPane2.setName("$JScrollPane2");
    // The focus listener is bound by name to doFocusGained__on__$JScrollPane2; this pane has no
    // create method, so its setup sits inline here.
    $JScrollPane2.addFocusListener((FocusListener) JAXXUtil.getEventListener(FocusListener.class, "focusGained", this, "doFocusGained__on__$JScrollPane2"));
    createPositioningCommentEditor();
    createUngroupedTable();
    createLifeCyclePanel();
    $objectMap.put("$Table2", $Table2 = new Table());
    $Table2.setName("$Table2");
    createRecorderDepartmentLabel();
    createRecorderDepartmentEditor();
    createQualityFlagLabel();
    createQualityFlagEditor();
    createUpdateDateLabel();
    createUpdateDateEditor();
    createControlDateLabel();
    createControlDateEditor();
    createValidationDateLabel();
    createValidationDateEditor();
    createQualificationDateLabel();
    createQualificationDateEditor();
    $objectMap.put("$Table3", $Table3 = new Table());
    $Table3.setName("$Table3");
    createValidationCommentLabel();
    createValidationCommentPanel();
    createValidationCommentEditor();
    createValidationHistoryButton();
    createQualificationCommentLabel();
    createQualificationCommentPanel();
    createQualificationCommentEditor();
    createQualificationHistoryButton();
    // The panel's name, layout and 'panelType' client property are set after all children exist,
    // but before $completeSetup adds $JScrollPane0 under the BorderLayout.
    this.setName("surveyDetailsTabUI");
    this.setLayout(new BorderLayout());
    surveyDetailsTabUI.putClientProperty("panelType", "edition");
    // Bindings must be registered before $completeSetup, whose JAXXUtil.applyDataBinding call
    // iterates the keys of $bindings; a binding registered later is not applied by that pass.
    $registerDefaultBindings();
    $completeSetup();
    // afterInit runs once the tree is built, the bindings are live, the model is attached and the
    // validators are installed.
    handler.afterInit(this);
  }

  /**
   * Each DefaultJAXXBinding pairs processDataBinding, which copies model values into one component
   * property, with applyDataBinding and removeDataBinding, which add and remove the binding as a
   * listener on the model properties it reads. A property read but not listened to would not
   * refresh the component, so the multi-property bindings listen on every property they read.
   */
  private void $registerDefaultBindings() {
    // Copies model 'location' into the combo's selected item; the combo edits the same property
    // through setBean and setProperty.
    this.registerDataBinding(new jaxx.runtime.binding.DefaultJAXXBinding(SurveyDetailsTabUI.this, BINDING_LOCATION_COMBO_SELECTED_ITEM, true) {
      public void processDataBinding() {
        if (model != null) locationCombo.setSelectedItem(model.getLocation());
      }

      public void applyDataBinding() {
        if (model != null) model.addPropertyChangeListener("location", this);
      }

      public void removeDataBinding() {
        if (model != null) model.removePropertyChangeListener("location", this);
      }
    });
    // One of many bindings on 'editable'. Each editable field has its own, so a single change to
    // the model's editable flag re-runs all of them and enables or disables the form together. The
    // location coordinate editors, the life-cycle fields and the validation and qualification
    // comments have no such binding.
    this.registerDataBinding(new jaxx.runtime.binding.DefaultJAXXBinding(SurveyDetailsTabUI.this, BINDING_LOCATION_COMBO_ENABLED, true) {
      public void processDataBinding() {
        if (model != null) locationCombo.setEnabled(model.isEditable());
      }

      public void applyDataBinding() {
        if (model != null) model.addPropertyChangeListener("editable", this);
      }

      public void removeDataBinding() {
        if (model != null) model.removePropertyChangeListener("editable", this);
      }
    });
    // Copies model 'date' into the picker; the picker's own changes go out through
    // doActionPerformed__on__dateEditor.
    this.registerDataBinding(new jaxx.runtime.binding.DefaultJAXXBinding(SurveyDetailsTabUI.this, BINDING_DATE_EDITOR_LOCAL_DATE, true) {
      public void processDataBinding() {
        if (model != null) dateEditor.setLocalDate(model.getDate());
      }

      public void applyDataBinding() {
        if (model != null) model.addPropertyChangeListener("date", this);
      }

      public void removeDataBinding() {
        if (model != null) model.removePropertyChangeListener("date", this);
      }
    });
    this.registerDataBinding(new jaxx.runtime.binding.DefaultJAXXBinding(SurveyDetailsTabUI.this, BINDING_DATE_EDITOR_ENABLED, true) {
      public void processDataBinding() {
        if (model != null) dateEditor.setEnabled(model.isEditable());
      }

      public void applyDataBinding() {
        if (model != null) model.addPropertyChangeListener("editable", this);
      }

      public void removeDataBinding() {
        if (model != null) model.removePropertyChangeListener("editable", this);
      }
    });
    // model.getTime is passed to setTimeInSecond as is, with no conversion in this class.
    this.registerDataBinding(new jaxx.runtime.binding.DefaultJAXXBinding(SurveyDetailsTabUI.this, BINDING_TIME_EDITOR_TIME_IN_SECOND, true) {
      public void processDataBinding() {
        if (model != null) timeEditor.setTimeInSecond(model.getTime());
      }

      public void applyDataBinding() {
        if (model != null) model.addPropertyChangeListener("time", this);
      }

      public void removeDataBinding() {
        if (model != null) model.removePropertyChangeListener("time", this);
      }
    });
    this.registerDataBinding(new jaxx.runtime.binding.DefaultJAXXBinding(SurveyDetailsTabUI.this, BINDING_TIME_EDITOR_ENABLED, true) {
      public void processDataBinding() {
        if (model != null) timeEditor.setEnabled(model.isEditable());
      }

      public void applyDataBinding() {
        if (model != null) model.addPropertyChangeListener("editable", this);
      }

      public void removeDataBinding() {
        if (model != null) model.removePropertyChangeListener("editable", this);
      }
    });
    // Copies model 'program' into the combo; the combo's enabled state is bound separately to
    // 'editable'.
    this.registerDataBinding(new jaxx.runtime.binding.DefaultJAXXBinding(SurveyDetailsTabUI.this, BINDING_PROGRAM_COMBO_SELECTED_ITEM, true) {
      public void processDataBinding() {
        if (model != null) programCombo.setSelectedItem(model.getProgram());
      }

      public void applyDataBinding() {
        if (model != null) model.addPropertyChangeListener("program", this);
      }

      public void removeDataBinding() {
        if (model != null) model.removePropertyChangeListener("program", this);
      }
    });
    this.registerDataBinding(new jaxx.runtime.binding.DefaultJAXXBinding(SurveyDetailsTabUI.this, BINDING_PROGRAM_COMBO_ENABLED, true) {
      public void processDataBinding() {
        if (model != null) programCombo.setEnabled(model.isEditable());
      }

      public void applyDataBinding() {
        if (model != null) model.addPropertyChangeListener("editable", this);
      }

      public void removeDataBinding() {
        if (model != null) model.removePropertyChangeListener("editable", this);
      }
    });
    // SwingUtil.setText fills the field from model 'name'; the field sends its text onward only
    // through doKeyReleased__on__nameEditor.
    this.registerDataBinding(new jaxx.runtime.binding.DefaultJAXXBinding(SurveyDetailsTabUI.this, BINDING_NAME_EDITOR_TEXT, true) {
      public void processDataBinding() {
        if (model != null) SwingUtil.setText(nameEditor, model.getName());
      }

      public void applyDataBinding() {
        if (model != null) model.addPropertyChangeListener("name", this);
      }

      public void removeDataBinding() {
        if (model != null) model.removePropertyChangeListener("name", this);
      }
    });
    this.registerDataBinding(new jaxx.runtime.binding.DefaultJAXXBinding(SurveyDetailsTabUI.this, BINDING_NAME_EDITOR_ENABLED, true) {
      public void processDataBinding() {
        if (model != null) nameEditor.setEnabled(model.isEditable());
      }

      public void applyDataBinding() {
        if (model != null) model.addPropertyChangeListener("editable", this);
      }

      public void removeDataBinding() {
        if (model != null) model.removePropertyChangeListener("editable", this);
      }
    });
    // Fixed input pattern for bottom depth: up to six integer digits, then optionally a point
    // followed by at most one decimal digit. '123456.7', '12.' and the empty string match;
    // '1234567' and '12.34' do not. This binding listens to no model property; its one declared
    // dependency is 'DECIMAL1_PATTERN'.
    this.registerDataBinding(new jaxx.runtime.binding.SimpleJAXXObjectBinding(SurveyDetailsTabUI.this, BINDING_BOTTOM_DEPTH_EDITOR_NUMBER_PATTERN, true, new String[]{"DECIMAL1_PATTERN"}) {
      public void processDataBinding() {
        bottomDepthEditor.setNumberPattern("\\d{0,6}(\\.\\d{0,1})?");
      }
    });
    // Copies the model's bottom depth into the number editor, which $completeSetup later sets to
    // the Double type.
    this.registerDataBinding(new jaxx.runtime.binding.DefaultJAXXBinding(SurveyDetailsTabUI.this, BINDING_BOTTOM_DEPTH_EDITOR_NUMBER_VALUE, true) {
      public void processDataBinding() {
        if (model != null) bottomDepthEditor.setNumberValue(model.getBottomDepth());
      }

      public void applyDataBinding() {
        if (model != null) model.addPropertyChangeListener("bottomDepth", this);
      }

      public void removeDataBinding() {
        if (model != null) model.removePropertyChangeListener("bottomDepth", this);
      }
    });
    this.registerDataBinding(new jaxx.runtime.binding.DefaultJAXXBinding(SurveyDetailsTabUI.this, BINDING_BOTTOM_DEPTH_EDITOR_ENABLED, true) {
      public void processDataBinding() {
        if (model != null) bottomDepthEditor.setEnabled(model.isEditable());
      }

      public void applyDataBinding() {
        if (model != null) model.addPropertyChangeListener("editable", this);
      }

      public void removeDataBinding() {
        if (model != null) model.removePropertyChangeListener("editable", this);
      }
    });
    // Only the enabled state of the observers double list is bound; its content goes through
    // setBean and 'selectedObservers'.
    this.registerDataBinding(new jaxx.runtime.binding.DefaultJAXXBinding(SurveyDetailsTabUI.this, BINDING_OBSERVERS_DOUBLE_LIST_ENABLED, true) {
      public void processDataBinding() {
        if (model != null) observersDoubleList.setEnabled(model.isEditable());
      }

      public void applyDataBinding() {
        if (model != null) model.addPropertyChangeListener("editable", this);
      }

      public void removeDataBinding() {
        if (model != null) model.removePropertyChangeListener("editable", this);
      }
    });
    this.registerDataBinding(new jaxx.runtime.binding.DefaultJAXXBinding(SurveyDetailsTabUI.this, BINDING_CAMPAIGN_COMBO_SELECTED_ITEM, true) {
      public void processDataBinding() {
        if (model != null) campaignCombo.setSelectedItem(model.getCampaign());
      }

      public void applyDataBinding() {
        if (model != null) model.addPropertyChangeListener("campaign", this);
      }

      public void removeDataBinding() {
        if (model != null) model.removePropertyChangeListener("campaign", this);
      }
    });
    this.registerDataBinding(new jaxx.runtime.binding.DefaultJAXXBinding(SurveyDetailsTabUI.this, BINDING_CAMPAIGN_COMBO_ENABLED, true) {
      public void processDataBinding() {
        if (model != null) campaignCombo.setEnabled(model.isEditable());
      }

      public void applyDataBinding() {
        if (model != null) model.addPropertyChangeListener("editable", this);
      }

      public void removeDataBinding() {
        if (model != null) model.removePropertyChangeListener("editable", this);
      }
    });
    // Copies model 'comment' into the text area; typed text goes out through
    // doKeyReleased__on__commentEditor under the same name.
    this.registerDataBinding(new jaxx.runtime.binding.DefaultJAXXBinding(SurveyDetailsTabUI.this, BINDING_COMMENT_EDITOR_TEXT, true) {
      public void processDataBinding() {
        if (model != null) SwingUtil.setText(commentEditor, model.getComment());
      }

      public void applyDataBinding() {
        if (model != null) model.addPropertyChangeListener("comment", this);
      }

      public void removeDataBinding() {
        if (model != null) model.removePropertyChangeListener("comment", this);
      }
    });
    this.registerDataBinding(new jaxx.runtime.binding.DefaultJAXXBinding(SurveyDetailsTabUI.this, BINDING_COMMENT_EDITOR_ENABLED, true) {
      public void processDataBinding() {
        if (model != null) commentEditor.setEnabled(model.isEditable());
      }

      public void applyDataBinding() {
        if (model != null) model.addPropertyChangeListener("editable", this);
      }

      public void removeDataBinding() {
        if (model != null) model.removePropertyChangeListener("editable", this);
      }
    });
    // Location bounds flow one way: the disabled editors only display the model values.
    this.registerDataBinding(new jaxx.runtime.binding.DefaultJAXXBinding(SurveyDetailsTabUI.this, BINDING_LOCATION_MIN_LATITUDE_EDITOR_NUMBER_VALUE, true) {
      public void processDataBinding() {
        if (model != null) locationMinLatitudeEditor.setNumberValue(model.getLocationMinLatitude());
      }

      public void applyDataBinding() {
        if (model != null) model.addPropertyChangeListener("locationMinLatitude", this);
      }

      public void removeDataBinding() {
        if (model != null) model.removePropertyChangeListener("locationMinLatitude", this);
      }
    });
    this.registerDataBinding(new jaxx.runtime.binding.DefaultJAXXBinding(SurveyDetailsTabUI.this, BINDING_LOCATION_MAX_LATITUDE_EDITOR_NUMBER_VALUE, true) {
      public void processDataBinding() {
        if (model != null) locationMaxLatitudeEditor.setNumberValue(model.getLocationMaxLatitude());
      }

      public void applyDataBinding() {
        if (model != null) model.addPropertyChangeListener("locationMaxLatitude", this);
      }

      public void removeDataBinding() {
        if (model != null) model.removePropertyChangeListener("locationMaxLatitude", this);
      }
    });
    this.registerDataBinding(new jaxx.runtime.binding.DefaultJAXXBinding(SurveyDetailsTabUI.this, BINDING_LOCATION_MIN_LONGITUDE_EDITOR_NUMBER_VALUE, true) {
      public void processDataBinding() {
        if (model != null) locationMinLongitudeEditor.setNumberValue(model.getLocationMinLongitude());
      }

      public void applyDataBinding() {
        if (model != null) model.addPropertyChangeListener("locationMinLongitude", this);
      }

      public void removeDataBinding() {
        if (model != null) model.removePropertyChangeListener("locationMinLongitude", this);
      }
    });
    this.registerDataBinding(new jaxx.runtime.binding.DefaultJAXXBinding(SurveyDetailsTabUI.this, BINDING_LOCATION_MAX_LONGITUDE_EDITOR_NUMBER_VALUE, true) {
      public void processDataBinding() {
        if (model != null) locationMaxLongitudeEditor.setNumberValue(model.getLocationMaxLongitude());
      }

      public void applyDataBinding() {
        if (model != null) model.addPropertyChangeListener("locationMaxLongitude", this);
      }

      public void removeDataBinding() {
        if (model != null) model.removePropertyChangeListener("locationMaxLongitude", this);
      }
    });
    // Survey start latitude; the same 'latitudeMin' change also re-evaluates the
    // positioningCombo.enabled binding.
    this.registerDataBinding(new jaxx.runtime.binding.DefaultJAXXBinding(SurveyDetailsTabUI.this, BINDING_SURVEY_LATITUDE_MIN_EDITOR_NUMBER_VALUE, true) {
      public void processDataBinding() {
        if (model != null) surveyLatitudeMinEditor.setNumberValue(model.getLatitudeMin());
      }

      public void applyDataBinding() {
        if (model != null) model.addPropertyChangeListener("latitudeMin", this);
      }

      public void removeDataBinding() {
        if (model != null) model.removePropertyChangeListener("latitudeMin", this);
      }
    });
    this.registerDataBinding(new jaxx.runtime.binding.DefaultJAXXBinding(SurveyDetailsTabUI.this, BINDING_SURVEY_LATITUDE_MIN_EDITOR_ENABLED, true) {
      public void processDataBinding() {
        if (model != null) surveyLatitudeMinEditor.setEnabled(model.isEditable());
      }

      public void applyDataBinding() {
        if (model != null) model.addPropertyChangeListener("editable", this);
      }

      public void removeDataBinding() {
        if (model != null) model.removePropertyChangeListener("editable", this);
      }
    });
    this.registerDataBinding(new jaxx.runtime.binding.DefaultJAXXBinding(SurveyDetailsTabUI.this, BINDING_SURVEY_LATITUDE_MAX_EDITOR_NUMBER_VALUE, true) {
      public void processDataBinding() {
        if (model != null) surveyLatitudeMaxEditor.setNumberValue(model.getLatitudeMax());
      }

      public void applyDataBinding() {
        if (model != null) model.addPropertyChangeListener("latitudeMax", this);
      }

      public void removeDataBinding() {
        if (model != null) model.removePropertyChangeListener("latitudeMax", this);
      }
    });
    this.registerDataBinding(new jaxx.runtime.binding.DefaultJAXXBinding(SurveyDetailsTabUI.this, BINDING_SURVEY_LATITUDE_MAX_EDITOR_ENABLED, true) {
      public void processDataBinding() {
        if (model != null) surveyLatitudeMaxEditor.setEnabled(model.isEditable());
      }

      public void applyDataBinding() {
        if (model != null) model.addPropertyChangeListener("editable", this);
      }

      public void removeDataBinding() {
        if (model != null) model.removePropertyChangeListener("editable", this);
      }
    });
    // Survey start longitude; a 'longitudeMin' change likewise re-evaluates the
    // positioningCombo.enabled binding.
    this.registerDataBinding(new jaxx.runtime.binding.DefaultJAXXBinding(SurveyDetailsTabUI.this, BINDING_SURVEY_LONGITUDE_MIN_EDITOR_NUMBER_VALUE, true) {
      public void processDataBinding() {
        if (model != null) surveyLongitudeMinEditor.setNumberValue(model.getLongitudeMin());
      }

      public void applyDataBinding() {
        if (model != null) model.addPropertyChangeListener("longitudeMin", this);
      }

      public void removeDataBinding() {
        if (model != null) model.removePropertyChangeListener("longitudeMin", this);
      }
    });
    this.registerDataBinding(new jaxx.runtime.binding.DefaultJAXXBinding(SurveyDetailsTabUI.this, BINDING_SURVEY_LONGITUDE_MIN_EDITOR_ENABLED, true) {
      public void processDataBinding() {
        if (model != null) surveyLongitudeMinEditor.setEnabled(model.isEditable());
      }

      public void applyDataBinding() {
        if (model != null) model.addPropertyChangeListener("editable", this);
      }

      public void removeDataBinding() {
        if (model != null) model.removePropertyChangeListener("editable", this);
      }
    });
    this.registerDataBinding(new jaxx.runtime.binding.DefaultJAXXBinding(SurveyDetailsTabUI.this, BINDING_SURVEY_LONGITUDE_MAX_EDITOR_NUMBER_VALUE, true) {
      public void processDataBinding() {
        if (model != null) surveyLongitudeMaxEditor.setNumberValue(model.getLongitudeMax());
      }

      public void applyDataBinding() {
        if (model != null) model.addPropertyChangeListener("longitudeMax", this);
      }

      public void removeDataBinding() {
        if (model != null) model.removePropertyChangeListener("longitudeMax", this);
      }
    });
    this.registerDataBinding(new jaxx.runtime.binding.DefaultJAXXBinding(SurveyDetailsTabUI.this, BINDING_SURVEY_LONGITUDE_MAX_EDITOR_ENABLED, true) {
      public void processDataBinding() {
        if (model != null) surveyLongitudeMaxEditor.setEnabled(model.isEditable());
      }

      public void applyDataBinding() {
        if (model != null) model.addPropertyChangeListener("editable", this);
      }

      public void removeDataBinding() {
        if (model != null) model.removePropertyChangeListener("editable", this);
      }
    });
    this.registerDataBinding(new jaxx.runtime.binding.DefaultJAXXBinding(SurveyDetailsTabUI.this, BINDING_POSITIONING_COMBO_SELECTED_ITEM, true) {
      public void processDataBinding() {
        if (model != null) positioningCombo.setSelectedItem(model.getPositioning());
      }

      public void applyDataBinding() {
        if (model != null) model.addPropertyChangeListener("positioning", this);
      }

      public void removeDataBinding() {
        if (model != null) model.removePropertyChangeListener("positioning", this);
      }
    });
    // Positioning can be chosen only when the survey is editable and both start latitude and start
    // longitude are set. With editable true, latitudeMin 47.2 and longitudeMin null, the combo is
    // disabled; setting longitudeMin fires 'longitudeMin', this binding re-runs, and the combo is
    // enabled. End coordinates play no part.
    this.registerDataBinding(new jaxx.runtime.binding.DefaultJAXXBinding(SurveyDetailsTabUI.this, BINDING_POSITIONING_COMBO_ENABLED, true, true) {
      public void processDataBinding() {
        if (model != null) positioningCombo.setEnabled(model.isEditable() && model.getLatitudeMin() != null && model.getLongitudeMin() != null);
      }

      public void applyDataBinding() {
        if (model != null) model.addPropertyChangeListener("editable", this);
        if (model != null) model.addPropertyChangeListener("latitudeMin", this);
        if (model != null) model.addPropertyChangeListener("longitudeMin", this);
      }

      public void removeDataBinding() {
        if (model != null) model.removePropertyChangeListener("editable", this);
        if (model != null) model.removePropertyChangeListener("latitudeMin", this);
        if (model != null) model.removePropertyChangeListener("longitudeMin", this);
      }
    });
    // Copies model 'positioningComment' into its text area; edits leave through
    // doKeyReleased__on__positioningCommentEditor.
    this.registerDataBinding(new jaxx.runtime.binding.DefaultJAXXBinding(SurveyDetailsTabUI.this, BINDING_POSITIONING_COMMENT_EDITOR_TEXT, true) {
      public void processDataBinding() {
        if (model != null) SwingUtil.setText(positioningCommentEditor, model.getPositioningComment());
      }

      public void applyDataBinding() {
        if (model != null) model.addPropertyChangeListener("positioningComment", this);
      }

      public void removeDataBinding() {
        if (model != null) model.removePropertyChangeListener("positioningComment", this);
      }
    });
    this.registerDataBinding(new jaxx.runtime.binding.DefaultJAXXBinding(SurveyDetailsTabUI.this, BINDING_POSITIONING_COMMENT_EDITOR_ENABLED, true) {
      public void processDataBinding() {
        if (model != null) positioningCommentEditor.setEnabled(model.isEditable());
      }

      public void applyDataBinding() {
        if (model != null) model.addPropertyChangeListener("editable", this);
      }

      public void removeDataBinding() {
        if (model != null) model.removePropertyChangeListener("editable", this);
      }
    });
    // Formats the update date with the model's dateTimePattern and listens to both properties. A
    // change of pattern therefore reformats this date and the control, validation and
    // qualification dates together.
    this.registerDataBinding(new jaxx.runtime.binding.DefaultJAXXBinding(SurveyDetailsTabUI.this, BINDING_UPDATE_DATE_EDITOR_TEXT, true, true) {
      public void processDataBinding() {
        if (model != null) SwingUtil.setText(updateDateEditor, Dates.formatDate(model.getUpdateDate(), model.getDateTimePattern()));
      }

      public void applyDataBinding() {
        if (model != null) model.addPropertyChangeListener("updateDate", this);
        if (model != null) model.addPropertyChangeListener("dateTimePattern", this);
      }

      public void removeDataBinding() {
        if (model != null) model.removePropertyChangeListener("updateDate", this);
        if (model != null) model.removePropertyChangeListener("dateTimePattern", this);
      }
    });
    this.registerDataBinding(new jaxx.runtime.binding.DefaultJAXXBinding(SurveyDetailsTabUI.this, BINDING_CONTROL_DATE_EDITOR_TEXT, true, true) {
      public void processDataBinding() {
        if (model != null) SwingUtil.setText(controlDateEditor, Dates.formatDate(model.getControlDate(), model.getDateTimePattern()));
      }

      public void applyDataBinding() {
        if (model != null) model.addPropertyChangeListener("controlDate", this);
        if (model != null) model.addPropertyChangeListener("dateTimePattern", this);
      }

      public void removeDataBinding() {
        if (model != null) model.removePropertyChangeListener("controlDate", this);
        if (model != null) model.removePropertyChangeListener("dateTimePattern", this);
      }
    });
    this.registerDataBinding(new jaxx.runtime.binding.DefaultJAXXBinding(SurveyDetailsTabUI.this, BINDING_VALIDATION_DATE_EDITOR_TEXT, true, true) {
      public void processDataBinding() {
        if (model != null) SwingUtil.setText(validationDateEditor, Dates.formatDate(model.getValidationDate(), model.getDateTimePattern()));
      }

      public void applyDataBinding() {
        if (model != null) model.addPropertyChangeListener("validationDate", this);
        if (model != null) model.addPropertyChangeListener("dateTimePattern", this);
      }

      public void removeDataBinding() {
        if (model != null) model.removePropertyChangeListener("validationDate", this);
        if (model != null) model.removePropertyChangeListener("dateTimePattern", this);
      }
    });
    this.registerDataBinding(new jaxx.runtime.binding.DefaultJAXXBinding(SurveyDetailsTabUI.this, BINDING_QUALIFICATION_DATE_EDITOR_TEXT, true, true) {
      public void processDataBinding() {
        if (model != null) SwingUtil.setText(qualificationDateEditor, Dates.formatDate(model.getQualificationDate(), model.getDateTimePattern()));
      }

      public void applyDataBinding() {
        if (model != null) model.addPropertyChangeListener("qualificationDate", this);
        if (model != null) model.addPropertyChangeListener("dateTimePattern", this);
      }

      public void removeDataBinding() {
        if (model != null) model.removePropertyChangeListener("qualificationDate", this);
        if (model != null) model.removePropertyChangeListener("dateTimePattern", this);
      }
    });
    // The validation comment is shown in a disabled area; its text only flows from the model.
    this.registerDataBinding(new jaxx.runtime.binding.DefaultJAXXBinding(SurveyDetailsTabUI.this, BINDING_VALIDATION_COMMENT_EDITOR_TEXT, true) {
      public void processDataBinding() {
        if (model != null) SwingUtil.setText(validationCommentEditor, model.getValidationComment());
      }

      public void applyDataBinding() {
        if (model != null) model.addPropertyChangeListener("validationComment", this);
      }

      public void removeDataBinding() {
        if (model != null) model.removePropertyChangeListener("validationComment", this);
      }
    });
    // Same one-way display for the qualification comment.
    this.registerDataBinding(new jaxx.runtime.binding.DefaultJAXXBinding(SurveyDetailsTabUI.this, BINDING_QUALIFICATION_COMMENT_EDITOR_TEXT, true) {
      public void processDataBinding() {
        if (model != null) SwingUtil.setText(qualificationCommentEditor, model.getQualificationComment());
      }

      public void applyDataBinding() {
        if (model != null) model.addPropertyChangeListener("qualificationComment", this);
      }

      public void removeDataBinding() {
        if (model != null) model.removePropertyChangeListener("qualificationComment", this);
      }
    });
  }
}
