/*
 * Draws the paged frequency grid for SmartLinkedControllerMenu: a dark frame, the title, each
 * visible button's number beside its two slots, a page label and a divider. Close and page buttons
 * run along the bottom. The screen keeps its own currentPage and pushes it into the menu after
 * init and after each page change, because the menu's slots decide visibility from the menu's
 * copy.
 */
package com.example.createmorecontrol.content.linkedcontroller;

import com.simibubi.create.foundation.gui.menu.AbstractSimiContainerScreen;

import java.util.ArrayList;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class SmartLinkedControllerScreen extends AbstractSimiContainerScreen<SmartLinkedControllerMenu> {

    private static final int BUTTONS_PER_PAGE = 16;
    private int currentPage = 0;
    private final int totalPages;

    public SmartLinkedControllerScreen(SmartLinkedControllerMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        this.f_97726_ = 256;
        this.f_97727_ = 200;
        // Rounds up so a partial last page still counts; with 1028 buttons, 1028 / 16 = 64.25
        // gives 65 pages.
        this.totalPages = (int) Math.ceil(SmartControllerSettings.BUTTON_COUNT / (double) BUTTONS_PER_PAGE);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        int x = this.f_97735_;
        int y = this.f_97736_;
        // All bottom controls share one row 24 px above the panel's lower edge.
        int bottomY = y + this.f_97727_ - 24;

        // Close button
        m_142416_(Button
            .m_253074_(Component.m_237113_("Close"), button -> f_96541_.f_91074_.m_6915_())
            .m_252987_(x + f_97726_ - 70, bottomY, 60, 20)
            .m_253136_());

        // Pagination buttons
        m_142416_(Button
            .m_253074_(Component.m_237113_("<"), b -> changePage(-1))
            .m_252987_(x + 10, bottomY, 20, 20)
            .m_253136_());

        m_142416_(Button
            .m_253074_(Component.m_237113_(">"), b -> changePage(1))
            .m_252987_(x + 35, bottomY, 20, 20)
            .m_253136_());

        // Runs at the end of init so the menu shows the screen's page, also when init runs again
        // with a page already chosen.
        syncMenuPage();
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY) {
        int invX = this.f_97735_;
        int invY = this.f_97736_;

        // Background
        graphics.m_280509_(invX, invY, invX + f_97726_, invY + f_97727_, 0xFF2A2A2A);
        graphics.m_280509_(invX + 2, invY + 2, invX + f_97726_ - 2, invY + f_97727_ - 2, 0xFF1A1A1A);

        // Title
        graphics.m_280509_(invX + 4, invY + 4, invX + f_97726_ - 4, invY + 18, 0xFF3A3A3A);
        graphics.m_280614_(
            this.f_96547_, this.f_96539_, invX + 8, invY + 7, 0x00DDFF, true
        );

        int startButton = currentPage * BUTTONS_PER_PAGE;
        // Clamps the last page; with 1028 buttons the last page starts at 1024 and stops at 1028,
        // so it draws four numbers.
        int endButton = Math.min(startButton + BUTTONS_PER_PAGE, SmartControllerSettings.BUTTON_COUNT);

        // Each button's number sits left of its two slots, in the menu's grid of four buttons a
        // row, 60 px apart, in rows 20 px apart.
        for (int i = startButton; i < endButton; i++) {
            int local = i - startButton;
            // Labels are 1-based and drawn 4 px below the slot row; local 5 gives x offset 70 and
            // y offset 44.
            graphics.m_280056_(this.f_96547_, String.valueOf(i + 1), invX + 10 + local % 4 * 60, invY + 24 + local / 4 * 20, 0xDDDDDD, false);
        }

        // Page info
        String pageLabel = "Page " + (currentPage + 1) + "/" + totalPages;
        graphics.m_280056_(this.f_96547_, pageLabel, invX + f_97726_ / 2 - 20, invY + f_97727_ - 18, 0xDDDDDD, false);

        // Divider before inventory
        graphics.m_280509_(invX + 8, invY + f_97727_ - 88, invX + f_97726_ - 8, invY + f_97727_ - 30, 0xFF1A1A1A);
    }

    @Override
    protected void m_280072_(GuiGraphics graphics, int x, int y) {
        // When the hovered slot's m_6657_ is false, the tooltip is drawn from an empty list
        // instead of the default one.
        if (this.f_97734_ != null && !this.f_97734_.m_6657_()) {
            graphics.m_280666_(this.f_96547_, new ArrayList<>(), x, y);
        } else {
            super.m_280072_(graphics, x, y);
        }
    }

    private void syncMenuPage() {
        this.f_97732_.setCurrentPage(currentPage);
    }

    private void changePage(int delta) {
        // floorMod wraps both ways: with 65 pages, going back from page 0 gives 64, and going
        // forward from 64 gives 0.
        currentPage = Math.floorMod(currentPage + delta, totalPages);
        syncMenuPage();
    }
}
