/*
 * Turns one ZPL template string into printer output for a given ZplParserContext. The constructor
 * fills three ordered lists once: TemplateRenderer stages, TemplateReplacer transforms and
 * CommandTemplate post-processors. render then threads the text through each list in turn. The
 * store region code goes to every price, currency and size replacer, and one PriceFormatter is
 * shared by the four formatted-price replacers.
 */
package zpl.template;

import kotlin.jvm.internal.Intrinsics;

import com.galneto.dravavex.priceformatting.PriceFormatter;

import app.label.tags.BarcodeTagReplacer;
import app.label.tags.DataMatrixTagReplacer;
import app.label.tags.ProductTagReplacer;
import app.label.tags.SizeTagReplacer;
import app.label.tags.TemplateReplacer;

import app.printer2.CommandTemplate;
import app.printer2.EpcReadCommands;
import app.printer2.NoRetryCommands;
import app.printer2.QuadaTiaCommands;
import app.printer2.RfidWriteCommands;
import app.printer2.Utf8CommandSet;

import app.rfid.lock.DefaultLockCommand;
import app.rfid.lock.NoAccessPasswordLockCommand;
import app.rfid.lock.NoLockCommand;
import app.rfid.lock.NoPasswordsLockCommand;
import app.rfid.lock.NoUserMemoryLockCommand;

import price.template.CurrencyTemplate;
import price.template.PriceAmountTemplate;
import price.template.PriceCurrencyTemplate;
import price.template.PriceFormattedTemplate;
import price.template.PriceTemplate;
import price.template.PriceUnicodeTemplate;

import template.BarcodeTemplateProcessor;
import template.OptionalBlockProcessor;
import template.PriceTemplateProcessor;
import template.TemplateRenderer;

import java.util.ArrayList;
import java.util.List;

public final class ZplTemplate {
    private final String template;
    private final List stages;
    private final List transforms;
    private final List postProcessors;

    public ZplTemplate(String template, String storeRegionCode) {
        super();
        Intrinsics.checkNotNullParameter(template, "template");
        Intrinsics.checkNotNullParameter(storeRegionCode, "storeRegionCode");

        this.template = template;
        // All three lists start empty and are filled only by the private add methods called from
        // this constructor, so their contents are fixed once construction ends.
        this.stages = new ArrayList();
        this.transforms = new ArrayList();
        this.postProcessors = new ArrayList();

        // One formatter instance, passed to the four replacers built below.
        PriceFormatter priceFormatter = new PriceFormatter();
        // Order within each list is the order of application; each step receives the text produced
        // by the step before it.
        this.addStage(new BarcodeTemplateProcessor());
        this.addStage(new OptionalBlockProcessor());
        this.addStage(new PriceTemplateProcessor());
        this.addTransform(new ProductTagReplacer());
        this.addTransform(new BarcodeTagReplacer());
        this.addTransform(new DataMatrixTagReplacer());
        this.addTransform(new PriceTemplate(storeRegionCode));
        this.addTransform(new CurrencyTemplate(storeRegionCode));
        this.addTransform(new SizeTagReplacer(storeRegionCode));
        this.addTransform(new PriceFormattedTemplate(storeRegionCode, priceFormatter));
        this.addTransform(new PriceCurrencyTemplate(storeRegionCode, priceFormatter));
        this.addTransform(new PriceAmountTemplate(storeRegionCode, priceFormatter));
        this.addTransform(new PriceUnicodeTemplate(storeRegionCode, priceFormatter));
        // Post-processors run last, after every transform, and also in the order they are added
        // here.
        this.addPostProcessor(new NoRetryCommands());
        this.addPostProcessor(new Utf8CommandSet());
        this.addPostProcessor(new RfidWriteCommands());
        this.addPostProcessor(new EpcReadCommands());
        this.addPostProcessor(new DefaultLockCommand());
        this.addPostProcessor(new NoUserMemoryLockCommand());
        this.addPostProcessor(new NoPasswordsLockCommand());
        this.addPostProcessor(new NoAccessPasswordLockCommand());
        this.addPostProcessor(new NoLockCommand());
        this.addPostProcessor(new QuadaTiaCommands());
    }

    private final void addStage(TemplateRenderer templateRenderer) {
        this.stages.add(templateRenderer);
    }

    private final void addPostProcessor(CommandTemplate commandTemplate) {
        this.postProcessors.add(commandTemplate);
    }

    private final void addTransform(TemplateReplacer templateReplacer) {
        this.transforms.add(templateReplacer);
    }

    // Runs stages, then transforms, then post-processors over the template
    public final String render(ZplParserContext context) {
        // The template field itself is never modified; each call starts from the stored text, so
        // render can be repeated with different contexts.
        Intrinsics.checkNotNullParameter(context, "context");
        String template = this.template;
        // Stages run first; each receives the context and the current text and returns its
        // replacement.
        for(Object transform : this.stages) {
            template = ((TemplateRenderer) transform).render(context, template);
        }
        for(Object next : this.transforms) {
            template = ((TemplateReplacer) next).replace(context, template);
        }
        // Any exception thrown by a step propagates out of render, and no partial result is
        // returned.
        for(Object commandTemplate : this.postProcessors) {
            template = ((CommandTemplate) commandTemplate).apply(context, template);
        }
        return template;
    }
}
